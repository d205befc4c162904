/*
 * Reports taps on outbound web links as interactions. The URL and Uri overloads reject null or
 * empty input, convert it to java.net.URI and hand it to the URI overload, which does every
 * further check. That overload requires an http or https scheme and refuses to send in design
 * time. It then collects the link's text, path, host and non-empty query parameters into a map and
 * sends it to the /one-click path on a background coroutine. Failures with a system code are
 * logged with that code, and other exceptions are logged as errors, so nothing reaches the caller.
 */
@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import android.net.Uri
import android.net.UrlQuerySanitizer
import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.InteractionCode
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors
import com.quatato.mobile.interactions.OneInteractionPath
import com.quatato.mobile.interactions.OneRequest
import com.quatato.sdk.QuatatoException
import kotlinx.coroutines.launch
import java.net.URI
import java.net.URL

fun sendInteractionForOutboundLink(url: URL?) {

    guardSdkDisabled {
        try {
            if (url?.toString().isNullOrEmpty()) throw QuatatoException(InteractionCode.SEND_OUTBOUND_INVALID_URL)
            // toURI throws URISyntaxException for a URL that is not a valid URI, and the generic
            // handler below logs it.
            sendInteractionForOutboundLink(url?.toURI())
        } catch (ex: QuatatoException) {
            OneInternalProvider.getLogger().log(systemCode = ex.systemCode, throwable = ex.cause, args = ex.messageArgs)
        } catch (ex: java.lang.Exception) {
            OneInternalProvider.getLogger().error(throwable = ex)
        }
    }
}

fun sendInteractionForOutboundLink(uri: Uri?) {
    guardSdkDisabled {
        try {
            if (uri != null && uri.toString().isNotEmpty())
                // The Uri is parsed again from its string form, and a parse failure ends up in the
                // generic handler.
                sendInteractionForOutboundLink(URI(uri.toString()))
            else
                throw QuatatoException(InteractionCode.SEND_OUTBOUND_INVALID_URI)

        } catch (ex: QuatatoException) {
            OneInternalProvider.getLogger().log(systemCode = ex.systemCode, throwable = ex.cause, args = ex.messageArgs)
        } catch (ex: java.lang.Exception) {
            OneInternalProvider.getLogger().error(throwable = ex)
        }
    }
}

fun sendInteractionForOutboundLink(uri: URI?) {
    guardSdkDisabled {
        try {
            if (uri == null || uri.toString().isEmpty() || "http(s)?".toRegex(RegexOption.IGNORE_CASE)
                    .containsMatchIn(uri.scheme).not()
            ) {
                throw QuatatoException(InteractionCode.SEND_OUTBOUND_INVALID_URI)
            }

            // This is checked after URI validation, so an invalid link reports the invalid-URI
            // code even in design time.
            if (SdkModeSelectors.sdkIsInDesignTime(OneInternalProvider.getStateStore().state)) {
                throw QuatatoException(InteractionCode.ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE)
            }
            val properties = mutableMapOf<String, String>()

            properties["one-url"] = uri.toString()
            properties["one-path"] = uri.path
            properties["one-host"] = uri.host

            if (!uri.isOpaque) {
                UrlQuerySanitizer(uri.toString())
                    .parameterList
                    .filter {
                        it.mValue.isNotEmpty()
                    }.forEach {
                        properties[it.mParameter] = it.mValue
                    }
            }

            // The function returns before the send happens, and a send failure is swallowed, not
            // logged.
            javaCoroutineScope.launch {
                try {
                    oneSendInteraction(
                        withUserInteraction = false,
                        request = OneRequest.Builder().apply {
                            interactionPath = OneInteractionPath(URI("/one-click"))
                            this.properties = properties
                        }.build()
                    )
                } catch (ex: Exception) {
                    //Do nothing
                }
            }


        } catch (ex: QuatatoException) {
            OneInternalProvider.getLogger().log(systemCode = ex.systemCode, throwable = ex.cause, args = ex.messageArgs)
        } catch (ex: java.lang.Exception) {
            OneInternalProvider.getLogger().error(throwable = ex)
        }
    }
}
