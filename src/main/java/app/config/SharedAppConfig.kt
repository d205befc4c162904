/*
 * Describes the build configuration for one platform, with every build value fixed in code; only
 * the constructor's platform differs between instances, so it alone drives equality, hashing and
 * the printed platform.
 */
package app.config

class SharedAppConfig(val platform: ProductType) {
    /**
     * Every instance gets the same flavor, which is why equals does not compare it.
     */
    val buildFlavor: Environment2 = Environment2.PRODUCTION

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedAppConfig) return false

        if (platform != other.platform) return false

        return true
    }

    // Build constants enter the hash as precomputed values; only the platform varies.
    override fun hashCode(): Int {
        var result = (((407.hashCode() + 645445227) * 31 + 1090594823) * 31 + 1753018553) * 31
        result = (false.hashCode() + result) * 31
        result = ((((false.hashCode() + result) * 961 + 288692662) * 31 + 3117179) * 31 + 1807041658) * 31
        result = (true.hashCode() + result) * 31
        // Platform enters after all the fixed terms, so configs with equal platforms hash alike,
        // matching equals.
        result = (platform.hashCode() + result) * 31
        return false.hashCode() + result
    }

    override fun toString(): String {
        return "SharedAppConfig(appVersion=8.18.0, appId=com.example.ev, versionCode=407, buildTypeName=release, buildFlavor=production, isDebug=false, isPreRelease=false, buildTypePrefix=, auth0ClientId=YOUR_AUTH0_CLIENT_ID, auth0Scheme=emob, googlePlacesApiKey=YOUR_GOOGLE_PLACES_API_KEY, useCrashlytics=true, platform=$platform, isResilientMapEnabled=false)"
    }
}
