/*
 * Wraps a kilowatt value with display formatting and exact equality.
 */
package app.chargingstations.model

class PowerInKw(val value: Double) {

    fun toDisplayString(): String {
        // Show 43 instead of 43.0 but 43.5 for half values
        return if ((value % 1).equals(0.0)) {
            value.toInt().toString()
        } else {
            value.toString()
        }
    }

    /**
     * Uses Double.equals without tolerance, so 43.0 against 43.00001 is false.
     */
    fun isSamePower(maxPower: PowerInKw): Boolean = this.value.equals(maxPower.value)
}
