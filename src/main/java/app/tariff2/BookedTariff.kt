/*
 * Holds a booked tariff's optional id, its name and its date text, with field-by-field equality, a
 * 31-based hash and a readable text form.
 */
package app.tariff2

import app.storage.BuilderUtils

class BookedTariff(val bookedTariffId: Int?, val bookedTariffName: String, val bookedDateText: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BookedTariff) {
            return false
        }
        // A null bookedTariffId equals only another null id. The two strings are compared by
        // content.
        if (bookedTariffId != other.bookedTariffId) {
            return false
        }
        if (bookedTariffName != other.bookedTariffName) {
            return false
        }
        if (bookedDateText != other.bookedDateText) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null id contributes 0 before the multiply by 31, and hashString then folds in the
        // name. The date's hash is added last without a further multiply.
        val partial = BuilderUtils.hashString((bookedTariffId?.hashCode() ?: 0) * 31, 31, bookedTariffName)
        return bookedDateText.hashCode() + partial
    }

    override fun toString(): String {
        val builder = StringBuilder("BookedTariff(bookedTariffId=").append(bookedTariffId)
            .append(", bookedTariffName=").append(bookedTariffName).append(", bookedDateText=")
        return builder.append(bookedDateText).append(")").toString()
    }
}
