/*
 * Saved view state that writes one sheet-state integer after the parent's state, with a creator
 * that rebuilds it from a parcel.
 */
package sheet

import android.os.Parcel
import android.os.Parcelable
import androidx.customview.view.AbsSavedState

class SheetSavedState : AbsSavedState {
    @JvmField
    val sheetState: Int

    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        // Read right after the parent's fields, in the same order that writeToParcel writes them.
        sheetState = source.readInt()
    }

    /**
     * superState must not be null, or the !! throws NullPointerException.
     */
    constructor(superState: Parcelable?, sheetState: Int) : super(superState!!) {
        this.sheetState = sheetState
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(sheetState)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SheetSavedState> = object : Parcelable.ClassLoaderCreator<SheetSavedState> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader?): SheetSavedState =
                SheetSavedState(source, loader)

            // Without a loader, the parent state is read with a null class loader.
            override fun createFromParcel(source: Parcel): SheetSavedState = SheetSavedState(source, null)

            override fun newArray(size: Int): Array<SheetSavedState?> = arrayOfNulls(size)
        }
    }
}
