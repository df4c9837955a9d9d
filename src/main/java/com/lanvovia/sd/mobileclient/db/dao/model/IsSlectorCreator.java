/*
 * Parcelable factory for IsSlector: it rebuilds one instance from a Parcel through the protected
 * constructor, reachable from the same package, or allocates an empty array of size n.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

import android.os.Parcel;
import android.os.Parcelable;

final class IsSlectorCreator implements Parcelable.Creator<IsSlector>{
    @Override
    public final IsSlector createFromParcel(Parcel parcel) {
        return new IsSlector(parcel);
    }

    @Override
    public final IsSlector[] newArray(int n) {
        return new IsSlector[n];
    }
}
