/* Stand-in for Airship's com.urbanairship.AirshipConfigOptions (Airship is not served by the registry): the app key and secret, kept as given. */
package com.urbanairship

class AirshipConfigOptions private constructor(builder: Builder) {

    @JvmField val appKey: String? = builder.appKey
    @JvmField val appSecret: String? = builder.appSecret
    @JvmField val inProduction: Boolean = builder.inProduction
    @JvmField val site: String = builder.site

    class Builder {
        internal var appKey: String? = null
        internal var appSecret: String? = null
        internal var inProduction: Boolean = false
        internal var site: String = SITE_US

        fun setAppKey(appKey: String?) = apply { this.appKey = appKey }
        fun setAppSecret(appSecret: String?) = apply { this.appSecret = appSecret }
        fun setInProduction(inProduction: Boolean) = apply { this.inProduction = inProduction }
        fun setSite(site: String) = apply { this.site = site }
        fun build() = AirshipConfigOptions(this)
    }

    companion object {
        const val SITE_US = "US"
        const val SITE_EU = "EU"

        @JvmStatic
        fun newBuilder() = Builder()
    }
}
