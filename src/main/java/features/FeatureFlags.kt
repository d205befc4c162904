package features

/**
<<<<<<< HEAD
 * Switches for features that can be turned off without a new release. Each starts on; whoever reads
 * the remote configuration may turn one off.
 */
class FeatureFlags {

    /** Whether station details load and show the station's images. */
    @Volatile
    var imagesEnabled: Boolean = true

    companion object {
        /** The one set of flags of the process. */
        @JvmField
        val instance = FeatureFlags()
=======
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
>>>>>>> ui
    }
}
