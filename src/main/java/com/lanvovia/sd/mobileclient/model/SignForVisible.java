/*
 * Holds seven strings for a sign-up display (titles, content, an on flag and share, forward and
 * image URLs) and makes them Parcelable so Android can pass them between components. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and CREATOR hands parcel
 * reading to SignForVisibleCreator.
 */
package com.lanvovia.sd.mobileclient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 激活签约是否可见信息实体
 * 
 * 
 */
public class SignForVisible implements Parcelable {
	private String TITLE_SHARE;
	private String FORWARD_URL;
	private String CONTENT;
	private String SHARE_URL;
	private String IMAGE_URL;
	private String IS_ON;
	private String TITLE;

	public String getCONTENT() {
		return CONTENT;
	}

	public String getFORWARD_URL() {
		return FORWARD_URL;
	}

	public String getIMAGE_URL() {
		return IMAGE_URL;
	}

	public String getIS_ON() {
		return IS_ON;
	}

	public String getSHARE_URL() {
		return SHARE_URL;
	}

	public String getTITLE() {
		return TITLE;
	}

	public String getTITLE_SHARE() {
		return TITLE_SHARE;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

	public void setFORWARD_URL(String fORWARD_URL) {
		FORWARD_URL = fORWARD_URL;
	}

	public void setIMAGE_URL(String iMAGE_URL) {
		IMAGE_URL = iMAGE_URL;
	}

	public void setIS_ON(String iS_ON) {
		IS_ON = iS_ON;
	}

	public void setSHARE_URL(String sHARE_URL) {
		SHARE_URL = sHARE_URL;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	public void setTITLE_SHARE(String tITLE_SHARE) {
		TITLE_SHARE = tITLE_SHARE;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here must match the Parcel constructor exactly; adding or moving a field on one
	 * side only shifts every later value into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.TITLE_SHARE);
		dest.writeString(this.FORWARD_URL);
		dest.writeString(this.CONTENT);
		dest.writeString(this.SHARE_URL);
		dest.writeString(this.IMAGE_URL);
		dest.writeString(this.IS_ON);
		dest.writeString(this.TITLE);
	}

	public SignForVisible() {
	}

	protected SignForVisible(Parcel in) {
		this.TITLE_SHARE = in.readString();
		this.FORWARD_URL = in.readString();
		this.CONTENT = in.readString();
		this.SHARE_URL = in.readString();
		this.IMAGE_URL = in.readString();
		this.IS_ON = in.readString();
		this.TITLE = in.readString();
	}

	/**
	 * Android finds this field by the name CREATOR when unparceling, so it must stay public,
	 * static and final.
	 */
	public static final Parcelable.Creator<SignForVisible> CREATOR = new SignForVisibleCreator();
}
