/*
 * Reports an intent leaving the app as an automatic click interaction for its URI, then hands the
 * intent back unchanged. Store state decides whether tracking applies and supplies the site key,
 * device information and release id. The exchange itself runs on an IO coroutine, so the caller is
 * not blocked. Errors inside tracking are only logged, while a disabled SDK or any other escaping
 * error yields null. After destroy cancels the scope, newly launched exchanges no longer run.
 */
package com.zalbetia.mxo.internal.identity.transfer

import android.content.Intent
import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.releaseCurrentlySelectedId
import com.zalbetia.mxo.internal.configuration.selectAutomaticOutboundLinkTrackingIsDisabled
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.deviceinformation.deviceInformationForInteractionRequest
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.Interaction
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchange
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Sends an outbound click interaction for the URI of an intent leaving the application, unless
 * automatic outbound link tracking is disabled or the SDK is in design time.
 */
internal class IdentityTransferIntentCallHandlerOutbound(
    private val store: Store<QuatatoState>,
    private val interactionExchange: InteractionExchange,
    coroutineDispatchers: CoroutineDispatchers,
    private val logger: Logger,
) : IdentityTransferIntentCallHandler, Destroyable {

    /**
     * SupervisorJob keeps one failed exchange from cancelling the scope and the launches that
     * follow it; the work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(coroutineDispatchers.io + SupervisorJob())

    override fun destroy() {
        // Errors from cancelling are logged rather than thrown, so teardown does not fail the
        // caller.
        runCatching {
            scope.cancel()
        }.onFailure(logger::error)
    }

    override fun handleIntentCall(intent: Intent?): Intent? = try {
        // When the SDK is disabled this throws IllegalArgumentException, which the outer catch
        // logs before returning null, so the intent is dropped.
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }
        if (intent != null) {
            runCatching {
                val data = intent.data
                if (data != null) {
                    val state = store.state
                    // Both checks must pass: for example, in design time nothing is sent even when
                    // tracking is enabled.
                    if (!selectAutomaticOutboundLinkTrackingIsDisabled(state) && !sdkModeIsInDesignTime(state)) {
                        // Properties come from the full target URI; a malformed string makes URI()
                        // throw URISyntaxException, which the else branch logs as a generic error.
                        val fields =
                            generateOutboundInteractionRequestProperties(
                                URI(data.toString())
                            )
                        // The interaction path is fixed, and a missing configured site key falls
                        // back to SiteKey.EMPTY instead of failing.
                        val customerInteractionData =
                            CustomerInteractionData.RealtimeCustomerInteractionData(
                                interaction = Interaction(URI("/mxo-click")),
                                sitekey = selectConfigurationSiteKey(state) ?: SiteKey.EMPTY,
                                deviceInformation = deviceInformationForInteractionRequest(state),
                                tid = null,
                                properties = fields,
                                releaseId = releaseCurrentlySelectedId(state),
                                customerKey = null,
                                customerKeyName = null,
                                isAutomatic = true
                            )
                        // Exchange failures are logged inside the coroutine and never reach
                        // handleIntentCall.
                        scope.launch {
                            runCatching {
                                interactionExchange.exchange(customerInteractionData)
                            }
                                .onFailure(logger::error)
                        }
                    }
                }
            }.onFailure {
                // These two exception types are reported with the invalid URI scheme system code;
                // anything else goes to the generic error log.
                when (it) {
                    is UnsupportedOperationException,
                    is IllegalArgumentException -> {

                        logger.log(
                            SystemCodeInteraction.SEND_OUTBOUND_INVALID_URI_SCHEME,
                            it
                        )
                    }
                    else -> { logger.error(it) }
                }
            }
        }
        intent
    } catch (e: MXOException) {
        // The common logger from the service locator is preferred; when the locator or the entry
        // is absent, Logger.Companion is used.
        val commonLogger =
            ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
        commonLogger.log(e)
        null
    } catch (e: Throwable) {
        // Any other throwable, including the disabled-state failure, is logged as an error and
        // also yields null.
        val commonLogger =
            ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion
        commonLogger.error(e)
        null
    }
}
