/*
 * Rebuilds an AttributionPosition from a parcel by reading its enum constant name and looking it
 * up with valueOf.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zza : Parcelable.Creator<AttributionPosition> {
    override fun createFromParcel(parcel: Parcel): AttributionPosition {
        return AttributionPosition.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int) = arrayOfNulls<AttributionPosition>(size)
}
