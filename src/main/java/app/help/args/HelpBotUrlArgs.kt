/*
 * Equality is true only when evseId and carId both match. hashCode is 31 times the evseId hash
 * plus the carId hash, with null counting as 0, so two null ids hash to 0.
 */
package app.help.args

class HelpBotUrlArgs(
    val evseId: String?,
    val carId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpBotUrlArgs) return false
        if (this.evseId != other.evseId) return false
        if (this.carId != other.carId) return false
        return true
    }

    override fun hashCode(): Int {
        var res = evseId?.hashCode() ?: 0
        res = 31 * res + (carId?.hashCode() ?: 0)
        return res
    }

    override fun toString(): String {
        return "GetHelpBotUrlArgs(evseId=$evseId, carID=$carId)"
    }
}
