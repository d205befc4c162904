/*
 * A MigrationResult subtype carrying only an error string, paired with Success.
 */
package onboarding3

data class Failure(
    val error: String
) : MigrationResult()
