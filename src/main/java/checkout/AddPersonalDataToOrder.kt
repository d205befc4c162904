/*
 * Holds a salutation, name, birthday and email address; only the phone number may be null.
 */
package checkout

data class AddPersonalDataToOrder(
    val salutation: Salutation,
    val firstName: String,
    val lastName: String,
    val birthday: String,
    val emailAddress: String,
    val phoneNumber: String?
)
