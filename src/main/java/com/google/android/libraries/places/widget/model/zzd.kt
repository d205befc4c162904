/*
 * Rebuilds an AutocompleteUiCustomization by reading five fields in a fixed order that must match
 * the writer's order. Each optional object or Int is preceded by an Int flag, where nonzero means
 * present and zero means null.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzd : Parcelable.Creator<AutocompleteUiCustomization> {
    override fun createFromParcel(parcel: Parcel): AutocompleteUiCustomization {
        val listDensity = if (parcel.readInt() != 0) AutocompleteListDensity.CREATOR.createFromParcel(parcel) else null
        val listProductSubtitle = parcel.readString()
        val listProductIcon = if (parcel.readInt() != 0) AutocompleteUiIcon.CREATOR.createFromParcel(parcel) else null
        val listProductSubtitleTextColor = parcel.readString()
        // The flag and the value are two separate reads: 1 then 42 gives 42, while a lone 0 gives
        // null.
        val textCursorColor = if (parcel.readInt() != 0) parcel.readInt() else null
        return AutocompleteUiCustomization(listDensity, listProductSubtitle, listProductIcon, listProductSubtitleTextColor, textCursorColor)
    }

    override fun newArray(size: Int) = arrayOfNulls<AutocompleteUiCustomization>(size)
}
