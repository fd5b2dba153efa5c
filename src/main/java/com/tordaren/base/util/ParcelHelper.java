/*
 * Deep-copies a Parcelable by writing it into a pooled Parcel and reading it back with its own
 * class loader. Null input, or any exception (which is logged), yields null.
 */
package com.tordaren.base.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class ParcelHelper {

    public static <T> T copy(Parcelable parcelable) {
        if (parcelable == null) return null;
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(parcelable, 0);
            // Writing leaves the position at the end, so it is rewound before reading.
            parcel.setDataPosition(0);
            Parcelable result = parcel.readParcelable(parcelable.getClass().getClassLoader());
            return (T) result;
        } catch (Exception e) {
            Log.e("ParcelHelper", e.getMessage());
        } finally {
            parcel.recycle();
        }
        return null;
    }

}
