/*
 * Holds a price for display: an optional text resource, an optional value and an optional previous
 * value, each nullable and defaulting to null.
 */
package app.tariff2

class TariffValue(
    val valueResId: Int? = null,
    val value: Double? = null,
    val oldValue: Double? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TariffValue) {
                // All three fields must match, so TariffValue(value = 1.0) equals another
                // TariffValue(value = 1.0) but differs from TariffValue(oldValue = 1.0).
                if (valueResId == other.valueResId && value == other.value && oldValue == other.oldValue) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val partial = (valueResId?.hashCode() ?: 0) * 31
        // 961 = 31 * 31: the always-null old value resource id contributes nothing
        val combined = (partial + (value?.hashCode() ?: 0)) * 961
        return combined + (oldValue?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The text form always prints oldValueResId=null, just as the hash counts a null resource
        // in that position.
        return "TariffValue(valueResId=" + this.valueResId + ", value=" + this.value + ", oldValueResId=null, oldValue=" + this.oldValue + ")"
    }
}
