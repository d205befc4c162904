/*
 * Singleton version with no data. Every PlainVersion compares equal and shares one constant hash,
 * and writeToParcel writes the fixed Int 1.
 */
package app.version5

import android.os.Parcel
import android.os.Parcelable

object PlainVersion : Version2() {

    @JvmField
    val CREATOR: Parcelable.Creator<PlainVersion> = VersionCreator(3)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean = this === other || other is PlainVersion

    override fun hashCode() = 1995375849

    override fun toString() = "Plain"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
