/* Stand-in for Airship's com.urbanairship.UrlAllowList (Airship is not served by the registry): only https URLs are allowed, as no allow-list is fetched. */
package com.urbanairship

class UrlAllowList {

    fun isAllowed(url: String?, scope: Int = SCOPE_ALL): Boolean =
        url != null && url.startsWith("https://", ignoreCase = true)

    companion object {
        const val SCOPE_JAVASCRIPT_INTERFACE = 1
        const val SCOPE_OPEN_URL = 2
        const val SCOPE_ALL = SCOPE_JAVASCRIPT_INTERFACE or SCOPE_OPEN_URL
    }
}
