/*
 * Reads, builds and applies the SDK's main configuration, compiled into the shared One facade. The
 * getter converts the store's current state with currentOneConfiguration. The setter converts the
 * public OneConfiguration into the domain Configuration and dispatches it through
 * ConfigurationThunks.updateConfiguration rather than a plain action. Both log and bail out when
 * the SDK is disabled, and both catch and log every Throwable.
 */
@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import com.quatato.OneInternalProvider
import com.quatato.android.domain.configuration.ApiKey
import com.quatato.android.domain.configuration.Configuration
import com.quatato.android.domain.configuration.SharedSecret
import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.UserId
import com.quatato.android.infrastructure.configuration.ConfigurationThunks
import com.quatato.android.infrastructure.configuration.currentOneConfiguration
import com.quatato.mobile.configuration.OneConfiguration
import com.quatato.mobile.configuration.OneMode
import com.quatato.mobile.configuration.getThinstanceWithHttps

fun getConfiguration(): OneConfiguration? {
    return try {
        if (OneInternalProvider.getSdkDisabled()) {
            OneInternalProvider.getLogger().error { "The SDK is disabled" }
            null
        } else currentOneConfiguration(OneInternalProvider.getStateStore().state)
    } catch (t: Throwable) {
        OneInternalProvider.getLogger().error(t)
        null
    }
}

fun oneConfiguration(initializer: OneConfiguration.Builder.() -> Unit = {}): OneConfiguration = OneConfiguration.Builder().apply(initializer).build()

/**
 * Returns the built configuration whether or not setConfiguration managed to apply it.
 */
fun oneConfigure(initializer: OneConfiguration.Builder.() -> Unit = {}): OneConfiguration {
    return oneConfiguration(initializer).also { setConfiguration(it) }
}

fun setConfiguration(configuration: OneConfiguration?) {
    try {
        if (OneInternalProvider.getSdkDisabled()) {
            OneInternalProvider.getLogger().error { "The SDK is disabled" }
        } else {
            OneInternalProvider.getStateStore().dispatch(
                ConfigurationThunks.updateConfiguration(
                    configuration?.run {
                        Configuration(
                            siteKey?.let { sk -> SiteKey(sk) },
                            touchpoint,
                            getThinstanceWithHttps(),
                            mode ?: OneMode.USER,
                            apiKey = apiKey?.let { it1 -> ApiKey(it1) },
                            sharedSecret = sharedSecret?.let { it1 -> SharedSecret(it1) },
                            userId = userId?.let { it1 -> UserId(it1) }
                        )
                    } ?: Configuration()
                )
            )
        }
    } catch (t: Throwable) {
        OneInternalProvider.getLogger().error(t)
    }
}
