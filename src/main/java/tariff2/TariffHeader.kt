/*
 * Holds four header display strings for a tariff; each may be null.
 */
package tariff2

data class TariffHeader(
    val name: String?,
    val imageURL: String?,
    val textColor: String?,
    val tariffColor: String?
)
