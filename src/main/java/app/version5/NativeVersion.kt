/*
 * Parcelable version holding one Int. writeToParcel writes only that Int, and CREATOR is a
 * VersionCreator built with 2.
 */
package app.version5

import android.os.Parcel
import android.os.Parcelable

data class NativeVersion(val version: Int) : Version2() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeVersion> = VersionCreator(2)
    }

    override fun describeContents() = 0

    override fun toString() = "Native(version=$version)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(version)
    }
}
