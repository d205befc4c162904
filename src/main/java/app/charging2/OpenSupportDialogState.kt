/*
 * Holds the possibly null operator support model of an open support dialog.
 */
package app.charging2

import app.support.OperatorSupportModel

data class OpenSupportDialogState(val operatorModel: OperatorSupportModel?) : DialogState {
    override fun toString(): String = "OpenSupportDialog(operatorModel=$operatorModel)"
}
