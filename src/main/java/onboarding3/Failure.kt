package onboarding3

import profile.ComposeUtilsKt

/**
 * Carries the error text as the failing counterpart to Success.
 */
data class Failure(
    val error: String
) : ComposeUtilsKt()
