/*
 * Holds pin1, pin2, puk1 and puk2 along with bossCode, accessId, ecpLogger and result and error
 * strings, and can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the ten strings in one fixed order, and CREATOR rebuilds an instance from that
 * stream.
 */
package com.lanvovia.sd.mobileclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PUKBean implements Parcelable {
	private String bossCode;
	private String errorMessage;
	private String puk2;
	private String ecpLogger;
	private String pin1;
	private String pin2;
	private String puk1;
	private String errorCode;
	private String resultCode;
	private String accessId;

	/**
	 * Every field starts null, and callers fill it in through the setters.
	 */
	public PUKBean() {
	}

	/**
	 * Must read fields in exactly the order writeToParcel writes them, from bossCode to accessId.
	 * If one side is reordered without the other, values land in the wrong fields and no error is
	 * raised.
	 */
	protected PUKBean(Parcel in) {
		this.bossCode = in.readString();
		this.errorMessage = in.readString();
		this.puk2 = in.readString();
		this.ecpLogger = in.readString();
		this.pin1 = in.readString();
		this.pin2 = in.readString();
		this.puk1 = in.readString();
		this.errorCode = in.readString();
		this.resultCode = in.readString();
		this.accessId = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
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

	public String getPin1() {
		return pin1;
	}

	public String getPin2() {
		return pin2;
	}

	public String getPuk1() {
		return puk1;
	}

	public String getPuk2() {
		return puk2;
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

	public void setPin1(String pin1) {
		this.pin1 = pin1;
	}

	public void setPin2(String pin2) {
		this.pin2 = pin2;
	}

	public void setPuk1(String puk1) {
		this.puk1 = puk1;
	}

	public void setPuk2(String puk2) {
		this.puk2 = puk2;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null field is written as a null string, and readString returns it as null on the other
		// side.
		dest.writeString(this.bossCode);
		dest.writeString(this.errorMessage);
		dest.writeString(this.puk2);
		dest.writeString(this.ecpLogger);
		dest.writeString(this.pin1);
		dest.writeString(this.pin2);
		dest.writeString(this.puk1);
		dest.writeString(this.errorCode);
		dest.writeString(this.resultCode);
		dest.writeString(this.accessId);
	}

	/**
	 * Parcel finds the unmarshalling entry point through this public static field named CREATOR.
	 * createFromParcel delegates to the protected constructor.
	 */
	public static final Parcelable.Creator<PUKBean> CREATOR = new Parcelable.Creator<PUKBean>() {
		@Override
		public PUKBean createFromParcel(Parcel source) {
			return new PUKBean(source);
		}

		@Override
		public PUKBean[] newArray(int size) {
			// Returns an array of nulls of the requested size for the framework to fill.
			return new PUKBean[size];
		}
	};
}
