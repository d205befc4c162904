/*
 * Describes a country by code, name, postal code type and group id.
 */
package voucher2

data class Country(
    val code: String,
    val name: String,
    val postalCodeType: ItemType,
    val groupId: Int
)
