/*
 * Carries one message's title, push time and content through an Android Parcel: writeToParcel
 * writes the three strings and CREATOR reads them back in the same order.
 */
package com.lanvovia.sd.mobileclient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message shown in full, passed as the "data" extra.
 */
public class MessageBeanSecond implements Parcelable {
	private String title;
	private String pushTime;
	private String content;

	public String getTitle() { return title; }
	public String getPushTime() { return pushTime; }
	public String getContent() { return content; }

	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors.
	 */
	public int describeContents() { return 0; }

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(pushTime);
		dest.writeString(content);
	}

	public static final Parcelable.Creator<MessageBeanSecond> CREATOR = new Parcelable.Creator<MessageBeanSecond>() {
		public MessageBeanSecond createFromParcel(Parcel in) {
			// Reads must follow writeToParcel's order, title then push time then content, or the
			// fields come back swapped.
			MessageBeanSecond m = new MessageBeanSecond();
			m.title = in.readString();
			m.pushTime = in.readString();
			m.content = in.readString();
			return m;
		}

		// Slots in the returned array start null.
		public MessageBeanSecond[] newArray(int size) { return new MessageBeanSecond[size]; }
	};
}
