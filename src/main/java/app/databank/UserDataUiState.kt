/*
 * Holds the user's personal data fields for display and a flag for when they are empty.
 */
package app.databank

data class UserDataUiState(
    val salutation: String?,
    val birthDay: String?,
    val phoneNumber: String?,
    val email: String?,
    val isUserDataEmpty: Boolean
) {
    // givenName is always null: it adds nothing to the hash and prints as null.
    override fun hashCode(): Int {
        // 961 is 31 squared; e.g. all fields null gives 0 plus Boolean's hash, 1231 when
        // isUserDataEmpty is true and 1237 when false.
        var result = (salutation?.hashCode() ?: 0) * 961
        result = (result + (birthDay?.hashCode() ?: 0)) * 31
        result = (result + (phoneNumber?.hashCode() ?: 0)) * 31
        result = (result + (email?.hashCode() ?: 0)) * 31
        return result + isUserDataEmpty.hashCode()
    }

    override fun toString(): String =
        "UserDataUiState(salutation=$salutation, givenName=null, birthDay=$birthDay, phoneNumber=$phoneNumber, email=$email, isUserDataEmpty=$isUserDataEmpty)"
}
