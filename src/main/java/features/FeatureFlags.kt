package features

/**
 * The app's feature switches. [current] is the set in force; both switches are on unless the app
 * replaces it.
 */
data class FeatureFlags(
    /** Gates auth errors on accepted terms and an existing profile (see UiHelpers.hasPendingRequirements). */
    val enabled: Boolean = true,
    /** Loads the photos of a charging station with its details. */
    val imagesEnabled: Boolean = true,
) {
    companion object {
        @JvmStatic
        @Volatile
        var current: FeatureFlags = FeatureFlags()
    }
}
