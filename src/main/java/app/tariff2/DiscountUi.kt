/*
 * Holds a tariff discount's id, original base fee text, and rationale title and description, with
 * equality over all four fields, a 31-based hash and a text form.
 */
package app.tariff2

import app.storage.BuilderUtils

class DiscountUi(
    val tariffId: Int,
    val originalBaseFeeText: String,
    val rationaleTitle: String,
    val rationaleDescription: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DiscountUi) {
            return false
        }
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (tariffId != other.tariffId) {
            return false
        }
        if (originalBaseFeeText != other.originalBaseFeeText) {
            return false
        }
        if (rationaleTitle != other.rationaleTitle) {
            return false
        }
        if (rationaleDescription != other.rationaleDescription) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The id's hash is multiplied by 31, then the fee text and the title are folded in through
        // two hashString calls. The description's hash is added last without a multiply.
        val partial = BuilderUtils.hashString(BuilderUtils.hashString(Integer.hashCode(tariffId) * 31, 31, originalBaseFeeText), 31, rationaleTitle)
        return rationaleDescription.hashCode() + partial
    }

    override fun toString(): String {
        return StringBuilder("DiscountUi(tariffId=").append(tariffId).append(", originalBaseFeeText=").append(originalBaseFeeText).append(", rationaleTitle=")
            .append(rationaleTitle)
            .append(", rationaleDescription=")
            .append(rationaleDescription)
            .append(")").toString()
    }
}
