/*
 * One row of the tariff details list: a description, an optional annotated value, an optional icon
 * resource and a bold flag. The sections create title rows by passing only a description.
 */
package app.tariff2

import app.ui4.AnnotatedStrikeThrough

class TariffDetailItem(
    val description: String,
    val value: AnnotatedStrikeThrough? = null,
    val iconResId: Int? = null,
    val isValueBold: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffDetailItem) return false
        if (description != other.description) return false
        if (value != other.value) return false
        if (iconResId != other.iconResId) return false
        if (isValueBold != other.isValueBold) return false
        return true
    }

    override fun hashCode(): Int {
        // This is a standard multiply-by-31 hash in which a null value or icon counts as 0, and it
        // matches equals over the same four fields.
        var result = description.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (iconResId?.hashCode() ?: 0)
        result = 31 * result + isValueBold.hashCode()
        return result
    }

    override fun toString(): String {
        return "TariffDetailItem(description=$description, value=$value, iconResId=$iconResId, isValueBold=$isValueBold)"
    }
}
