/*
 * A MigrationResult subtype carrying only a message string, paired with Failure.
 */
package onboarding3

data class Success(val message: String):MigrationResult()
