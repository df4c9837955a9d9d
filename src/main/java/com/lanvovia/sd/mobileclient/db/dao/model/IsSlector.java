/*
 * Parcelable pair of a Boolean selection flag and an Integer position, both nullable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, isSelect then
 * postion; the shared CREATOR rebuilds instances from a Parcel.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IsSlector implements Parcelable {
	private Boolean isSelect;
	private Integer postion;

	public IsSlector() {
	}

	protected IsSlector(Parcel in) {
		// writeValue and readValue tag each value with its type, so null survives the round trip.
		isSelect = (Boolean) in.readValue(Boolean.class.getClassLoader());
		postion = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Integer getPostion() {
		return postion;
	}

	public Boolean getSelect() {
		return isSelect;
	}

	public void setPostion(Integer postion) {
		this.postion = postion;
	}

	public void setSelect(Boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(isSelect);
		dest.writeValue(postion);
	}

	public static final Parcelable.Creator<IsSlector> CREATOR = new IsSlectorCreator();
}
