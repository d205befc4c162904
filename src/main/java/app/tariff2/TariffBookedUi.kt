/*
 * Holds three dialog strings (title, message and button), with string-by-string equality, a
 * 31-based hash and a text form.
 */
package app.tariff2

import app.storage.BuilderUtils
import app.utils.MiscUtils

class TariffBookedUi(val dialogTitle: String, val dialogMessage: String, val dialogButton: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TariffBookedUi) {
            return false
        }
        if (dialogTitle != other.dialogTitle) {
            return false
        }
        if (dialogMessage != other.dialogMessage) {
            return false
        }
        if (dialogButton != other.dialogButton) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The title's hash is multiplied by 31 and then folded with the message through
        // hashString. The button's hash is added without a multiply.
        val partial = BuilderUtils.hashString(dialogTitle.hashCode() * 31, 31, dialogMessage)
        return dialogButton.hashCode() + partial
    }

    override fun toString(): String {
        // buildFour receives the first five text pieces; the button and the closing parenthesis
        // are appended here.
        val builder = MiscUtils.buildFour("TariffBookedUi(dialogTitle=", dialogTitle, ", dialogMessage=", dialogMessage, ", dialogButton=")
        return builder.append(dialogButton).append(")").toString()
    }
}
