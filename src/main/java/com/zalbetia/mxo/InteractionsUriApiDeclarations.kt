@file:JvmMultifileClass
@file:JvmName("ZalbetiaMXO")

package com.zalbetia.mxo

import android.net.Uri
import com.zalbetia.mxo.interactions.MXOInteraction
import com.zalbetia.mxo.interactions.MXOInteractionRequest
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.identity.transfer.generateOutboundInteractionRequestProperties
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction
import java.net.URI
import java.net.URL
import kotlinx.coroutines.launch
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Send MXO Interactions using sendInteractionForOutboundLink when sending the user to a URL that browser cookies must be used for identity resolution.
 *
 * @param internalURI URI to be associated with an MXO Interaction before the user is taken outside the application.
 * @param shouldThrow Optional caller context to determine if the SDK must throw when it encounters any error or fail silently.
 */
@JvmOverloads
fun sendInteractionForOutboundLink(internalURI: URI?, shouldThrow: Boolean = false) {
    // require throws IllegalArgumentException rather than MXOException, so the disabled case
    // reaches the Throwable branch and is logged as an error.
    try {
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }

        if (internalURI != null && internalURI.toString().isNotEmpty()) {
            // The whole scheme must be "http" or "https", in any case. Other schemes, such as
            // "ftp" or "httpx", fall through to SEND_OUTBOUND_INVALID_URI.
            if (Regex("http(s)?", RegexOption.IGNORE_CASE).matches(internalURI.scheme)) {

                // Do not send the MXO Interaction if the SDK is in Admin Mode.
                val store: Store<QuatatoState> = ServiceLocator.instance?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
                    ?: Store.EMPTY_STORE
                // This is thrown synchronously, so the caller sees it when shouldThrow is true.
                if (sdkModeIsInDesignTime(store.state)) {
                    throw MXOException(systemCode = SystemCodeInteraction.ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE)
                }

                // Generate MXO identity properties for the provided uri.
                val properties: Map<String, String> =
                    generateOutboundInteractionRequestProperties(internalURI) ?: emptyMap()

                // Send Link Interaction with Identity
                javaCoroutineScope.launch {
                    // This block runs after the caller has returned, so its failures are only
                    // logged and never rethrown, whatever shouldThrow says. The disabled check is
                    // repeated because the state can change before the coroutine starts.
                    try {
                        require(!MXODisabled.getIsDisabled()) {
                            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
                        }

                        // An interaction request which includes the properties that were generated.
                        val linkInteraction: MXOInteractionRequest = MXOInteractionRequest.Builder().apply {
                            // The interaction path is always "/mxo-click". The outbound link
                            // reaches the request only through the generated properties.
                            interaction(MXOInteraction(URI("/mxo-click")))
                            properties(properties)
                        }.build()

                        // Send the Link Interaction
                        mxoSendInteraction(false, linkInteraction)
                    } catch (exception: MXOException) {
                        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                            ?: Logger
                        logger.log(exception)
                    } catch (throwable: Throwable) {
                        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                            ?: Logger
                        logger.error(throwable)
                    }
                }
                // Returning here skips the invalid-URI error below. Success means the send was
                // only scheduled, not completed.
                return
            }
        }

        throw MXOException(systemCode = SystemCodeInteraction.SEND_OUTBOUND_INVALID_URI)
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.log(exception)
        if (shouldThrow) {
            throw exception
        }
    } catch (throwable: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(throwable)
        if (shouldThrow) {
            throw throwable
        }
    }
}

/**
 * Send MXO Interactions using sendInteractionForOutboundLink when sending the user to a URL that browser cookies must be used for identity resolution.
 *
 * @param url URL to be associated with an MXO Interaction before the user is taken outside the application.
 * @param shouldThrow Optional caller context to determine if the SDK must throw when it encounters any error or fail silently.
 */
@JvmOverloads
fun sendInteractionForOutboundLink(url: URL?, shouldThrow: Boolean = false) {
    try {
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }

        if (url?.toString().isNullOrEmpty()) {
            throw MXOException(systemCode = SystemCodeInteraction.SEND_OUTBOUND_INVALID_URL)
        }

        // The inner call logs its own failure and rethrows when shouldThrow is true, so that
        // failure is logged again here. A URL that is not valid URI syntax makes toURI throw
        // URISyntaxException, which is handled by the Throwable branch.
        sendInteractionForOutboundLink(internalURI = url?.toURI(), shouldThrow = shouldThrow)
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.log(exception)
        if (shouldThrow) {
            throw exception
        }
    } catch (throwable: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(throwable)
        if (shouldThrow) {
            throw throwable
        }
    }
}

/**
 * Send MXO Interactions using sendInteractionForOutboundLink when sending the user to a URL that browser cookies must be used for identity resolution.
 *
 * @param url URI to be associated with an MXO Interaction before the user is taken outside the application.
 * @param shouldThrow Optional caller context to determine if the SDK must throw when it encounters any error or fail silently.
 */
@JvmOverloads
fun sendInteractionForOutboundLink(url: Uri?, shouldThrow: Boolean = false) {
    try {
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }

        if (url != null && url.toString().isNotEmpty()) {
            // The string round trip can throw URISyntaxException for text that Uri accepts but URI
            // rejects.
            sendInteractionForOutboundLink(internalURI = URI(url.toString()), shouldThrow = shouldThrow)
            return
        }

        throw MXOException(systemCode = SystemCodeInteraction.SEND_OUTBOUND_INVALID_URI)
    } catch (exception: MXOException) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.log(exception)
        if (shouldThrow) {
            throw exception
        }
    } catch (throwable: Throwable) {
        val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        logger.error(throwable)
        if (shouldThrow) {
            throw throwable
        }
    }
}
