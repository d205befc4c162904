/*
 * Groups six SDK configuration text fields, each defaulting to an empty string when omitted.
 */
package com.quatato.android.infrastructure.features.adminconfig.sdkconfig

data class ConfigFieldValues(
    val siteKey: String = "",
    val touchpoint: String = "",
    val apiKey: String = "",
    val sharedSecret: String = "",
    val userId: String = "",
    val host: String = ""
)
