/*
 * Rebuilds an AutocompleteListDensity from its enum constant name in the parcel; a null or unknown
 * name throws.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzc : Parcelable.Creator<AutocompleteListDensity> {
    override fun createFromParcel(parcel: Parcel): AutocompleteListDensity {
        return AutocompleteListDensity.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int) = arrayOfNulls<AutocompleteListDensity?>(size)
}
