/*
 * Stateless MigrationResult for when the new onboarding key already exists. All instances are
 * equal and share one fixed hash.
 */
package onboarding3;

public final class OnboardingNotNeeded extends MigrationResult {
    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof OnboardingNotNeeded);
    }

    @Override
    public final int hashCode() {
        return -477021046;
    }

    @Override
    public final String toString() {
        return "NotNeeded(reason=New onboarding key already exists)";
    }
}
