/*
 * A Parcelable holding four resource ids so they can cross into the push service's process.
 * writeToParcel writes the layout, title, content and date ids in that order, and CREATOR reads
 * four ints back in the same order into the constructor. The two orders must stay matched, or the
 * ids land in the wrong fields.
 */
package com.service.pushservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ids of an app's own notification layout (layout, title, content and date views), passed to the push service.
 */
public class CustomRemoteViews implements Parcelable {

	public int layoutId;
	public int titleId;
	public int contentId;
	public int dateId;

	public CustomRemoteViews(int layoutId, int titleId, int contentId, int dateId) {
		this.layoutId = layoutId;
		this.titleId = titleId;
		this.contentId = contentId;
		this.dateId = dateId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(layoutId);
		dest.writeInt(titleId);
		dest.writeInt(contentId);
		dest.writeInt(dateId);
	}

	public static final Parcelable.Creator<CustomRemoteViews> CREATOR = new Parcelable.Creator<CustomRemoteViews>() {
		@Override
		public CustomRemoteViews createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the four reads fill layoutId, titleId,
			// contentId and dateId in turn.
			return new CustomRemoteViews(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		}

		@Override
		public CustomRemoteViews[] newArray(int size) {
			return new CustomRemoteViews[size];
		}
	};
}
