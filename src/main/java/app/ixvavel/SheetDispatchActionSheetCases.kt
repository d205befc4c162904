package app.ixvavel

import app.sheets.SheetHolder

/**
 * The kind of the R8-merged SheetDispatchAction (SheetDispatchAction.java) that running code uses:
 * 28, the actions of the debug menu's sheet (app.debug.DebugMenu). The other kinds have no running
 * caller.
 */
class SheetDispatchAction(@JvmField val kind: Int, @JvmField val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        when (kind) {
            28 -> {
                // The action runs before the sheet is dismissed. currentSheet is set to null
                // even when no sheet was shown, so the next run of this kind finds nothing to
                // dismiss unless a new sheet was stored.
                action.invoke()
                val sheet = SheetHolder.currentSheet
                sheet?.dismiss()
                SheetHolder.currentSheet = null
            }
        }
    }
}
