package app.sheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bottom sheet that is shown now, if any: the sheet's actions (app.ixvavel.SheetDispatchAction
 * kind 28) dismiss it after running and clear it.
 */
object SheetHolder {
    @JvmField
    var currentSheet: BottomSheetDialogFragment? = null
}
