package onboarding3

/**
 * Outcome of one preferences migration step: Success, Failure or OnboardingNotNeeded.
 */
abstract class MigrationResult
