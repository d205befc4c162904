/*
 * Decides what a URL being opened should become: empty, "about:blank", null and design-time inputs
 * pass through unchanged, while others can trigger an automatic "/mxo-click" interaction and a
 * rewrite through toIdentityTransferUri. Every setting is a computed property over the store's
 * current state, so each call sees the latest configuration rather than a snapshot from
 * construction. The String overload parses and delegates to the Uri overload. The interaction is
 * sent on a coroutine scope that destroy cancels. Every failure path logs and returns the caller's
 * input unchanged, so the caller always gets a usable link back.
 */
package com.zalbetia.mxo.internal.identity.transfer

import android.net.Uri
import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.releaseCurrentlySelectedId
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.configuration.selectAutomaticOutboundLinkTrackingIsDisabled
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.identity.transfer.state.selectIsIdentityTransferDisabled
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformation
import com.zalbetia.mxo.internal.runtime.deviceinformation.deviceInformationForInteractionRequest
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.Interaction
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchange
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.net.URI

/**
 * URL call handler that supports outbound interaction tracking and identity transfer.
 */
internal class IdentityTransferUrlCallHandlerOutbound(
    private val store: Store<QuatatoState>,
    private val interactionExchange: InteractionExchange,
    coroutineDispatchers: CoroutineDispatchers,
    private val logger: Logger
) : IdentityTransferUrlCallHandler, Destroyable {

    /**
     * Coroutine scope used to process asynchronous outbound interactions on the io dispatcher.
     */
    private val scope = CoroutineScope(coroutineDispatchers.io + SupervisorJob())

    /**
     * Quatato device information obtained from the store.
     */
    private val deviceInfo: DeviceInformation
        get() = deviceInformationForInteractionRequest(store.state)

    /**
     * Flag indicating if identity transfer is disabled (obtained from the store).
     */
    private val identityTransferDisabled: Boolean
        get() = selectIsIdentityTransferDisabled(store.state)

    /**
     * Quatato release (obtained from the store).
     */
    private val release: Value?
        get() = releaseCurrentlySelectedId(store.state)

    /**
     * Quatato site key (obtained from the store).
     */
    private val sk: SiteKey
        get() = selectConfigurationSiteKey(store.state) ?: SiteKey.EMPTY

    /**
     * Flag indicating if the SDK is in design time mode (obtained from the store).
     */
    private val isDesigntime: Boolean
        get() = sdkModeIsInDesignTime(store.state)

    /**
     * Flag indicating if outbound link tracking is disabled (obtained from the store).
     */
    private val isOutboundLinkTrackingDisabled: Boolean
        get() = selectAutomaticOutboundLinkTrackingIsDisabled(store.state)

    /**
     * Cancels the shared scope, which also cancels any exchange still running; errors are logged
     * instead of thrown so teardown cannot fail.
     */
    override fun destroy() {
        try {
            scope.cancel()
        } catch (e: Throwable) {
            logger.error(e)
        }
    }

    override fun handleUrlCall(url: String?): String? {
        return try {
            // These inputs skip parsing entirely, so "" comes back as "" and "about:blank" is
            // never tracked or rewritten.
            if (url.isNullOrEmpty() || url == "about:blank") {
                url
            } else {
                // The Uri overload returns null only for a null input, which cannot reach here, so
                // the result is the rewritten or original URI as a string.
                handleUrlCall(Uri.parse(url))?.toString()
            }
        } catch (e: Throwable) {
            // Parse and conversion errors are reported as the invalid-URI-scheme system code,
            // anything else as a generic error; either way the original string is returned.
            when (e) {
                is UnsupportedOperationException,
                is IllegalArgumentException,
                is NullPointerException -> {
                    logger.log(SystemCodeInteraction.SEND_OUTBOUND_INVALID_URI_SCHEME)
                }
                else -> logger.error(e)
            }
            url
        }
    }

    override fun handleUrlCall(uri: Uri?): Uri? {
        try {
            // This check sits outside the inner try, so the IllegalArgumentException from require
            // reaches the outer handlers and is logged through the common logger, not as a scheme
            // error.
            require(!MXODisabled.getIsDisabled()) {
                "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
            }
            return try {
                if (uri == null) {
                    uri
                } else if (isDesigntime) {
                    uri
                } else {
                    // Tracking and identity transfer are gated separately: with tracking off, the
                    // URI can still be rewritten below.
                    if (!isOutboundLinkTrackingDisabled) {
                        // The clicked URL travels in the request properties, while the interaction
                        // path itself is the fixed "/mxo-click".
                        val properties = generateOutboundInteractionRequestProperties(URI(uri.toString()))
                        val data = CustomerInteractionData.RealtimeCustomerInteractionData(
                            Interaction(URI("/mxo-click")),
                            sk,
                            deviceInfo,
                            null,
                            properties,
                            release,
                            null,
                            null,
                            isAutomatic = true
                        )

                        // The request data is built before launching, so it reflects state at call
                        // time; this method returns before the exchange finishes. SupervisorJob
                        // keeps one failed send from cancelling later ones.
                        scope.launch {
                            try {
                                // Delay and success only log at debug level; a SystemCode response
                                // is logged as itself after the failure message.
                                when (val response = interactionExchange.exchange(data)) {
                                    BrandInteractionData.DelayData -> {
                                        logger.debug { "Outbound interaction delayed for: $uri" }
                                    }
                                    is BrandInteractionData.SuccessData -> {
                                        logger.debug { "Outbound interaction sent for: $uri" }
                                    }
                                    is SystemCode -> {
                                        logger.error { "Outbound interaction failed for: $uri" }
                                        logger.log(response)
                                    }
                                    else -> {
                                        logger.error { "Outbound interaction failed for: $uri" }
                                    }
                                }
                            } catch (e: Throwable) {
                                // Exceptions inside the coroutine are logged here so they never
                                // reach the scope's job.
                                logger.error(e)
                            }
                        }
                    }

                    // This check is read after the launch, so the rewrite does not wait on or
                    // depend on the interaction result.
                    if (identityTransferDisabled) {
                        uri
                    } else {
                        toIdentityTransferUri(uri)
                    }
                }
            } catch (e: Throwable) {
                // A java.net.URI syntax error is not one of these types, so it is logged through
                // logger.error rather than as the scheme code.
                when (e) {
                    is UnsupportedOperationException,
                    is IllegalArgumentException -> {
                        logger.log(SystemCodeInteraction.SEND_OUTBOUND_INVALID_URI_SCHEME)
                    }
                    else -> logger.error(e)
                }
                uri
            }
        } catch (e: MXOException) {
            // The common logger is looked up at failure time; with no locator instance or a
            // non-Logger entry it falls back to Logger.Companion.
            val commonLogger = ServiceLocator.instance
                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
            commonLogger.log(e)
            return uri
        } catch (e: Throwable) {
            val commonLogger = ServiceLocator.instance
                ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
            commonLogger.error(e)
            return uri
        }
    }
}
