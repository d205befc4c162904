package com.quatato.android.domain.configuration

/**
 * A string that identifies a site.
 */
data class SiteKey(val key: String)
