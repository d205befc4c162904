/*
 * Screen state holding the entered code, its validity, the loading flag and error text.
 */
package joincode

data class JoinCodeUiState(
    val inputConfig: JoinCodeConfig,
    val joinCode: String,
    val isJoinCodeInputValid: Boolean,
    val isLoading: Boolean,
    val errorMessage: String?,
)
