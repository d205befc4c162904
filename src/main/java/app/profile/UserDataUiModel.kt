/*
 * Immutable form state for user data. Text fields default to empty strings, their paired errors to
 * null, and the loading dialog flag to false.
 */
package app.profile

data class UserDataUiModel(
    val showLoadingDialog: Boolean = false,
    val salutation: String = "",
    val salutationError: String? = null,
    val firstName: String = "",
    val firstNameError: String? = null,
    val lastName: String = "",
    val lastNameError: String? = null,
    val birthday: String = "",
    val birthdayError: String? = null,
    val phoneNumber: String = "",
    val phoneNumberError: String? = null,
    val email: String = "",
    val emailError: String? = null,
)
