package joincode2

/**
 * An accepted join code and the partner program it belongs to.
 */
data class JoinCodeValidationResult(
    val joinCode: String,
    val partnerProgram: String
)
