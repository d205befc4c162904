/*
 * When the dialog is dismissed, detaches the listener and callback from the field's selection
 * dialog, then drops that reference; the `!!` throws if none is set.
 */
package app.ui6

import android.content.DialogInterface
import com.bravara.lib.mobile_ui.views.InputFieldView

class DismissCleanupListener(private val inputField: InputFieldView) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val dlg = inputField.selectionDialog!!
        dlg.listener = null
        dlg.callback = null
        inputField.selectionDialog = null
    }
}
