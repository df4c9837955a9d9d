/*
 * Holds a month code cut to its last two characters and a consumption string stored as given.
 */
package com.lanvovia.sd.mobileclient.model;

public class ShortCode {

	private String mMonth;
	
	private String mMonthConsume;
	
	/**
	 * For a longer string this keeps the last two characters, so "201905" gives "05", while "5" is
	 * kept as is; a null month throws NullPointerException.
	 */
	private String getFormatStr(String month){
		if(month.length()>2){
			return month.substring(month.length()-2, month.length());
		}else{
			return month;
		}
	}

	public String getCode() {
		return mMonth;
	}

	public String getName() {
		return mMonthConsume;
	}

	/**
	 * Trims through getFormatStr before storing, so getCode never returns more than two
	 * characters.
	 */
	public void setCode(String month) {
		mMonth = getFormatStr(month);
	}

	public void setName(String monthConsume) {
		mMonthConsume = monthConsume;
	}
}
