package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds an Orientation from its constant name string; newArray returns an all-null array of the
 * requested size.
 */
class zzg : Parcelable.Creator<Orientation> {
    override fun createFromParcel(parcel: Parcel): Orientation {
        return Orientation.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int) = arrayOfNulls<Orientation>(size)
}
