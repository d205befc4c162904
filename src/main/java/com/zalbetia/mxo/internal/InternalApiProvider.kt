/*
 * Gives Java and Kotlin callers static access to shared services registered in the ServiceLocator.
 * Each getter reads ServiceLocator.instance, looks up one key and casts the result with as?. A
 * missing locator, a missing entry or an entry of another type therefore yields null rather than
 * an exception. Only the logger getter never returns null, because it falls back to the Logger
 * object.
 */
package com.zalbetia.mxo.internal

import com.zalbetia.mxo.internal.configuration.ConfigurationInteractionAutomaticWebViewTracking
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferActivityResultContractHandler
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferIntentCallHandler
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferUrlCallHandler
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.webview.InteractionWebViewHandler
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyIdentity
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.telemetry.TelemetryApi

object InternalApiProvider {
    @JvmStatic
    fun getLogger(): Logger =
        ServiceLocator.instance?.let {
            // The trailing ?: Logger covers both an unset locator and a missing or mistyped entry,
            // so callers always receive a usable Logger.
            it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
        } ?: Logger

    @JvmStatic
    fun getTelemetryApi(): TelemetryApi? =
        ServiceLocator.instance?.locate(ServiceLocatorKeyRuntime.RUNTIME_TELEMETRY) as? TelemetryApi

    @JvmStatic
    fun getInteractionWebChromeClientHandler(): InteractionWebViewHandler? =
        ServiceLocator.instance
            ?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_WEB_CHROME_CLIENT_HANDLER) as? InteractionWebViewHandler

    /**
     * The lookup uses the RUNTIME_INTERACTION_WEB_VIEW_DISABLED key, and the cast yields null if
     * that key holds another type.
     */
    @JvmStatic
    fun getConfigurationInteractionAutomaticWebViewTracking(): ConfigurationInteractionAutomaticWebViewTracking? =
        ServiceLocator.instance
            ?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_WEB_VIEW_DISABLED) as? ConfigurationInteractionAutomaticWebViewTracking

    @JvmStatic
    fun getIdentityTransferActivityResultContractHandler(): IdentityTransferActivityResultContractHandler? =
        ServiceLocator.instance
            ?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_ACTIVITY_RESULT_CONTRACT_HANDLER) as? IdentityTransferActivityResultContractHandler

    @JvmStatic
    fun getIdentityTransferIntentCallHandler(): IdentityTransferIntentCallHandler? =
        ServiceLocator.instance
            ?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INTENT_CALL_HANDLER) as? IdentityTransferIntentCallHandler

    @JvmStatic
    fun getIdentityTransferUrlCallHandler(): IdentityTransferUrlCallHandler? =
        ServiceLocator.instance
            ?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_URL_CALL_HANDLER) as? IdentityTransferUrlCallHandler
}
