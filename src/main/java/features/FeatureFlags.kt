package features

/**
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
    }
}
