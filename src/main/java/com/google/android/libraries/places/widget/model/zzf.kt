package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds a MediaSize from its enum constant name in the parcel; a null name throws
 * NullPointerException.
 */
class zzf : Parcelable.Creator<MediaSize> {
    override fun createFromParcel(parcel: Parcel): MediaSize {
        return MediaSize.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int) = arrayOfNulls<MediaSize>(size)
}
