/*
 * Turns an incoming deep link into a realtime customer-properties interaction and sends it off the
 * calling thread. Registered as activity lifecycle callbacks, it acts only in onActivityCreated,
 * passing a freshly created activity's intent data to handleDeepLink unless identity transfer is
 * disabled in the store. handleDeepLink checks the SDK-disabled flag and design-time mode and
 * requires the link to carry query parameters. It then builds the request from a store snapshot,
 * launches the exchange on an IO scope and logs the outcome.
 */
package com.zalbetia.mxo.internal.identity.transfer

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle

import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.getQueryParameters
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.releaseCurrentlySelectedId
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.identity.transfer.state.selectIsIdentityTransferDisabled
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.runtime.toProperties
import com.zalbetia.mxo.internal.runtime.deviceinformation.deviceInformationForInteractionRequest
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.Interaction
import com.zalbetia.mxo.internal.runtime.interaction.InteractionExchange
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import java.net.URI

internal class IdentityTransferDeepLinkHandlerImpl(
    private val interactionExchange: InteractionExchange,
    private val store: Store<QuatatoState>,
    coroutineDispatchers: CoroutineDispatchers,
    private val logger: Logger
) : IdentityTransferDeepLinkHandler, Application.ActivityLifecycleCallbacks {

    // SupervisorJob keeps the scope usable when a single exchange fails.
    private val scope: CoroutineScope =
        CoroutineScope(coroutineDispatchers.io + SupervisorJob())

    /**
     * Read from the store on each call, so a mode change applies to the next link handled.
     */
    private fun isDesignTime(): Boolean = sdkModeIsInDesignTime(store.state)

    private fun isIdentityTransferDisabled(): Boolean = selectIsIdentityTransferDisabled(store.state)

    override fun handleDeepLink(uri: Uri, isStartup: Boolean) {
        try {
            // When the SDK is disabled, require throws IllegalArgumentException, which one of the
            // outer catch blocks logs, so nothing is sent.
            require(!MXODisabled.getIsDisabled()) {
                "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
            }

            logger.debug { "Potential Deep Link Found: $uri" }

            // Design-time mode returns before any parsing, so no interaction is created.
            if (isDesignTime()) {
                logger.debug { "SDK in Design Time. Ignoring deep link." }
                return
            }

            val properties = uri.getQueryParameters().toProperties()
            if (properties.isEmpty()) {
                logger.debug { "Deep link has no query parameters. Ignoring deep link." }
                return
            }

            // State is read once, so device information and the release id come from the same
            // snapshot.
            val state = store.state
            // The interaction path is fixed at the root, and a missing site key falls back to
            // SiteKey.EMPTY instead of failing.
            val data = CustomerInteractionData.RealtimeCustomerPropertiesData(
                Interaction(URI("/")),
                selectConfigurationSiteKey(store.state) ?: SiteKey.EMPTY,
                deviceInformationForInteractionRequest(state),
                properties,
                null,
                releaseCurrentlySelectedId(state),
                null,
                null,
                isStartup
            )

            // The exchange runs on the IO dispatcher, so handleDeepLink returns as soon as the
            // work is queued and callers never see its result or errors.
            scope.launch {
                try {
                    val exchange = interactionExchange.exchange(data)
                    when {
                        // DelayData is matched by equality and SuccessData by type; any other
                        // result counts as a failure.
                        exchange == BrandInteractionData.DelayData ->
                            logger.debug { "Deep link interaction delayed for $uri" }
                        exchange is BrandInteractionData.SuccessData ->
                            logger.debug { "Deep link interaction successfully sent for $uri" }
                        else -> {
                            logger.error { "Deep link interaction failed for $uri" }
                            // A failing result that is itself a SystemCode is also logged under
                            // its own code.
                            if (exchange is SystemCode) logger.log(exchange)
                        }
                    }
                } catch (throwable: Throwable) {
                    // Catching here keeps an exchange error out of the scope; it is only logged.
                    logger.error(throwable)
                }
            }
        } catch (e: MXOException) {
            // These handlers log through the logger registered in ServiceLocator, falling back to
            // Logger.Companion when there is no locator instance or no matching logger.
            val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
            logger.log(e)
        } catch (throwable: Throwable) {
            val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
            logger.error(throwable)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        try {
            val data = activity.intent.data
            // A non-null bundle means the activity is being recreated from saved state, so
            // skipping it keeps the same link from being sent again after a rotation or process
            // restore.
            if (!isIdentityTransferDisabled() && bundle == null && data != null) {
                handleDeepLink(data)
            }
        } catch (throwable: Throwable) {
            // Errors are logged and never rethrown, so a bad link cannot break activity creation.
            logger.error(throwable) { "Error handling deep link: ${activity.intent?.data}" }
        }
    }

    /**
     * Only creation is used; these callbacks are required by the interface and do nothing.
     */
    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
