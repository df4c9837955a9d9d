/*
 * Holds region details for a number (provname, regionid, pegionname) along with bossCode,
 * accessId, ecpLogger, result and error strings, and a separate res_code/res_desc pair. It is a
 * Parcelable, so it can travel between Android components. The Parcel constructor and
 * writeToParcel move all eleven strings in one shared order, and CREATOR is what the framework
 * calls to rebuild an instance.
 */
package com.lanvovia.sd.mobileclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneNumLocation implements Parcelable{
	private String errorMessage;
	private String bossCode;
	private String ecpLogger;
	private String regionid;
	private String resultCode;
	private String provname;
	private String errorCode;
	private String res_code;
	private String pegionname;
	private String accessId;
	private String res_desc;

	/**
	 * Used when building the object through setters, with every field starting null.
	 */
	public PhoneNumLocation() {

	}

	/**
	 * Must mirror writeToParcel field for field, with errorMessage first and res_desc last. A
	 * mismatch silently shifts every later value into the wrong field.
	 */
	protected PhoneNumLocation(Parcel in) {

		this.errorMessage = in.readString();
		this.bossCode = in.readString();
		this.ecpLogger = in.readString();
		this.regionid = in.readString();
		this.resultCode = in.readString();
		this.provname = in.readString();
		this.errorCode = in.readString();
		this.res_code = in.readString();
		this.pegionname = in.readString();
		this.accessId = in.readString();
		this.res_desc = in.readString();
	}

	@Override
	public int describeContents() {

		// Returns 0 because nothing among the contents is a file descriptor.
		return 0;
	}

	public String getAccessId() {
		return accessId;
	}

	public String getBossCode() {
		return bossCode;
	}

	public String getEcpLogger() {
		return ecpLogger;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * The accessors keep the field's spelling pegionname, so callers must use getPegionname and
	 * setPegionname as written.
	 */
	public String getPegionname() {
		return pegionname;
	}

	public String getProvname() {
		return provname;
	}

	public String getRegionid() {
		return regionid;
	}

	/**
	 * res_code and res_desc are held apart from resultCode and errorMessage, and both pairs are
	 * parceled.
	 */
	public String getRes_code() {
		return res_code;
	}

	public String getRes_desc() {
		return res_desc;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public void setBossCode(String bossCode) {
		this.bossCode = bossCode;
	}

	public void setEcpLogger(String ecpLogger) {
		this.ecpLogger = ecpLogger;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setPegionname(String pegionname) {
		this.pegionname = pegionname;
	}

	public void setProvname(String provname) {
		this.provname = provname;
	}

	public void setRegionid(String regionid) {
		this.regionid = regionid;
	}

	public void setRes_code(String res_code) {
		this.res_code = res_code;
	}

	public void setRes_desc(String res_desc) {
		this.res_desc = res_desc;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 // Each null field is written as a null marker and read back as null.
		 dest.writeString(this.errorMessage);  
	      dest.writeString(this.bossCode);  
	        dest.writeString(this.ecpLogger);  
	        dest.writeString(this.regionid);  
	        dest.writeString(this.resultCode);  
	        dest.writeString(this.provname);  
	        dest.writeString(this.errorCode);  
	        dest.writeString(this.res_code);  
	        dest.writeString(this.pegionname);  
	        dest.writeString(this.accessId);  
	        dest.writeString(this.res_desc);
	}
	
	
	/**
	 * Parcel looks up this public static CREATOR to unmarshal. Both methods simply build a single
	 * instance or an empty array of the given size.
	 */
	public static final Parcelable.Creator<PhoneNumLocation> CREATOR = new Parcelable.Creator<PhoneNumLocation>() {  
		  
	        @Override  
	        public PhoneNumLocation createFromParcel(Parcel source) {  
	            return new PhoneNumLocation(source);  
	        }  
	  
	        @Override  
	        public PhoneNumLocation[] newArray(int size) {  
	            return new PhoneNumLocation[size];  
	        }  
	  
	    };

}
