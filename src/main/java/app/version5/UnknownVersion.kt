/*
 * Parcelable version wrapping a String. writeToParcel writes just that string, and CREATOR is a
 * VersionCreator built with 4.
 */
package app.version5

import android.os.Parcel
import android.os.Parcelable

data class UnknownVersion(val value: String) : Version2() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnknownVersion> = VersionCreator(4)
    }

    override fun describeContents() = 0

    override fun toString() = "Unknown(value=$value)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }
}
