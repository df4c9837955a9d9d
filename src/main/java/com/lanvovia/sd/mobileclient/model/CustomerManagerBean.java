/*
 * Carries a customer-manager reply between Android components: an id, a name and a phone number,
 * plus a result code, an error code, an error message and some other identifiers. writeToParcel
 * flattens the nine strings, and the protected Parcel constructor rebuilds them. CREATOR calls
 * that constructor when the system unparcels the object. The write order and the read order must
 * stay matched, or the values land in the wrong fields.
 */
package com.lanvovia.sd.mobileclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerManagerBean implements Parcelable {

	private String errorMessage;
	private String custmgrId;
	private String bossCode;
	private String ecpLogger;
	private String custmgrTel;
	private String resultCode;
	private String errorCode;
	private String custmgrName;
	private String accessId;

	/**
	 * Android looks up this static CREATOR by name to unparcel the object. Removing or renaming it
	 * breaks unparcelling.
	 */
	public static final Parcelable.Creator<CustomerManagerBean> CREATOR = new Parcelable.Creator<CustomerManagerBean>() {
		@Override
		public final CustomerManagerBean createFromParcel(Parcel parcel) {
			return new CustomerManagerBean(parcel);
		}

		@Override
		public final CustomerManagerBean[] newArray(int size) {
			// Returns an array of nulls of the requested size, as Parcelable.Creator requires.
			return new CustomerManagerBean[size];
		}

	};

	/**
	 * Returns 0 because only strings are written and there are no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAccessId() {
		return accessId;
	}

	public String getBossCode() {
		return bossCode;
	}

	public String getCustmgrId() {
		return custmgrId;
	}

	public String getCustmgrName() {
		return custmgrName;
	}

	public String getCustmgrTel() {
		return custmgrTel;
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

	public String getResultCode() {
		return resultCode;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public void setBossCode(String bossCode) {
		this.bossCode = bossCode;
	}

	public void setCustmgrId(String custmgrId) {
		this.custmgrId = custmgrId;
	}

	public void setCustmgrName(String custmgrName) {
		this.custmgrName = custmgrName;
	}

	public void setCustmgrTel(String custmgrTel) {
		this.custmgrTel = custmgrTel;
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

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * Writes the nine fields in a fixed order: errorMessage, custmgrId, bossCode, ecpLogger,
	 * custmgrTel, resultCode, errorCode, custmgrName, accessId. Any new field must be added here
	 * and in the Parcel constructor at the same position.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(errorMessage);
		parcel.writeString(custmgrId);
		parcel.writeString(bossCode);
		parcel.writeString(ecpLogger);
		parcel.writeString(custmgrTel);
		parcel.writeString(resultCode);
		parcel.writeString(errorCode);
		parcel.writeString(custmgrName);
		parcel.writeString(accessId);
	}

	/**
	 * Reads the strings back in exactly the order writeToParcel wrote them. If one read is
	 * swapped, for example custmgrTel with resultCode, each value ends up in the other's field.
	 */
	protected CustomerManagerBean(Parcel parcel) {
		errorMessage = parcel.readString();
		custmgrId = parcel.readString();
		bossCode = parcel.readString();
		ecpLogger = parcel.readString();
		custmgrTel = parcel.readString();
		resultCode = parcel.readString();
		errorCode = parcel.readString();
		custmgrName = parcel.readString();
		accessId = parcel.readString();
	}

	/**
	 * Leaves all nine fields null, to be filled through the setters.
	 */
	public CustomerManagerBean() {
	}

}
