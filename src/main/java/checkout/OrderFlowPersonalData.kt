/*
 * Holds personal data like AddPersonalDataToOrder, except the salutation may also be null here.
 */
package checkout

data class OrderFlowPersonalData(
    val salutation: Salutation?,
    val firstName: String,
    val lastName: String,
    val birthday: String,
    val emailAddress: String,
    val phoneNumber: String?
)
