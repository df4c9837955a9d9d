/*
 * Rebuilds SignForVisible objects from a Parcel through its protected constructor, which it can
 * reach from the same package, and allocates arrays of nulls.
 */
package com.lanvovia.sd.mobileclient.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SignForVisibleCreator implements Parcelable.Creator<SignForVisible> {
			@Override
			public final SignForVisible createFromParcel(Parcel source) {
				return new SignForVisible(source);
			}

			@Override
			public final SignForVisible[] newArray(int size) {
				return new SignForVisible[size];
			}
		}
