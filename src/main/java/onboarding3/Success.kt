package onboarding3

import profile.ComposeUtilsKt

/**
 * Carries a message as the successful counterpart to Failure.
 */
data class Success(val message: String):ComposeUtilsKt()
