/*
 * Holds a tariff name and prints itself as Success(tariffName=...).
 */
package app.charging3

data class TariffSuccess(
    val tariffName: String
) {
    override fun toString(): String = "Success(tariffName=$tariffName)"
}
