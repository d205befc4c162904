/*
 * Converts modes and configurations between the legacy android.api types and the newer mobile
 * configuration types, so either side can accept the other's objects. Configuration conversion
 * copies each field through a builder and converts the mode with the mode mappers.
 */
package com.quatato.mobile

import com.quatato.OneModes
import com.quatato.android.api.OneApiExtensions
import com.quatato.mobile.configuration.OneConfiguration
import com.quatato.mobile.configuration.OneMode

/**
 * Only ADMIN_MODE maps to ADMIN; null or any other value falls back to USER.
 */
internal fun OneModes?.toNew(): OneMode = if (this == OneModes.ADMIN_MODE) {
    OneMode.ADMIN
} else {
    OneMode.USER
}

internal fun OneMode?.toOld(): OneModes = if (this == OneMode.ADMIN) {
    OneModes.ADMIN_MODE
} else {
    OneModes.USER_MODE
}

internal fun com.quatato.android.api.configuration.OneConfiguration?.toNew(): OneConfiguration? =
    this?.let {
        One.oneConfiguration {
            host = it.host
            apiKey = it.apiKey
            sharedSecret = it.sharedSecret
            userId = it.userId
            touchpoint = it.touchpoint
            mode = it.mode.toNew()
            siteKey = it.siteKey
        }
    }

internal fun OneConfiguration?.toOld(): com.quatato.android.api.configuration.OneConfiguration? =
    this?.let {
        OneApiExtensions.oneConfiguration {
            host = this@toOld.host
            apiKey = this@toOld.apiKey
            sharedSecret = this@toOld.sharedSecret
            userId = this@toOld.userId
            touchpoint = this@toOld.touchpoint
            mode = this@toOld.mode.toOld()
            siteKey = this@toOld.siteKey
        }
    }
