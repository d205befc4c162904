package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebuilds an AutocompleteUiIcon from a single Int read from the parcel, which is used as its
 * resId.
 */
class zze : Parcelable.Creator<AutocompleteUiIcon> {
    override fun createFromParcel(parcel: Parcel): AutocompleteUiIcon {
        return AutocompleteUiIcon(resId = parcel.readInt())
    }

    override fun newArray(size: Int) = arrayOfNulls<AutocompleteUiIcon>(size)
}
