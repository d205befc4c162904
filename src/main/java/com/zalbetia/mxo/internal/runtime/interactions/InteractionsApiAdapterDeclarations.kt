/*
 * Runs SDK interaction calls behind a shared set of guards and error handling, and converts
 * between the public request, response and error types and the internal interaction data.
 * performApiCall checks the disabled flag, the service locator, the store and design-time mode, in
 * that order, before it runs the caller's block with the locator as receiver. Failures are logged
 * and then either rethrown or turned into a null result, depending on shouldReThrow. toMxoResponse
 * turns brand data into a response or throws a public error, and the request extensions build
 * realtime customer data from the brand state.
 */
package com.zalbetia.mxo.internal.runtime.interactions

import com.zalbetia.mxo.MXOErrorApi
import com.zalbetia.mxo.MXOErrorSdk
import com.zalbetia.mxo.interactions.MXOInteraction
import com.zalbetia.mxo.interactions.MXOInteractionRequest
import com.zalbetia.mxo.interactions.MXOInteractionResponse
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.configuration.releaseCurrentlySelectedId
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.runtime.Properties
import com.zalbetia.mxo.internal.runtime.deviceinformation.deviceInformationForInteractionRequest
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.Interaction
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteraction
import java.net.URI

/**
 * This function makes MXO SDK interaction calls easier by injecting the service locator
 * and aggregating together all the common error handling logic of our interactions.
 */
internal inline fun <T> performApiCall(
    shouldReThrow: Boolean,
    block: ServiceLocator.() -> T?
): T? = try {
    try {
        // require throws IllegalArgumentException rather than MXOException, so a disabled SDK is
        // handled by the inner Throwable catch and goes to Logger.error.
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }
        val serviceLocator = ServiceLocator.instance ?: throw MXOException(
            NullPointerException("ServiceLocator"),
            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
            "ServiceLocator"
        )
        // A missing or wrongly typed store entry falls back to Store.EMPTY_STORE before the null
        // checks below.
        val store: Store<*>? = serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<*>
            ?: Store.EMPTY_STORE
        if (store == null) {
            ((serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger.Companion)
                .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Store::class.simpleName)
        }
        if (store == null) {
            throw MXOException(
                NullPointerException("Store"),
                SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                "Store"
            )
        }
        // The cast is unchecked, so a state of another type throws ClassCastException, which the
        // inner Throwable catch handles.
        val brandState = store.state as QuatatoState

        // In design-time mode no request is sent: the block never runs and the call logs this
        // system code.
        if (sdkModeIsInDesignTime(brandState)) {
            throw MXOException(systemCode = SystemCodeInteraction.ERROR_WONT_SEND_REQUEST_IN_ADMIN_MODE)
        }
        // The locator is the receiver inside block, and the block's own result, which may be null,
        // becomes the result of the call.
        block(serviceLocator)
    } catch (mxoException: MXOException) {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger.Companion)
            .log(mxoException)
        // A rethrow here passes out of the inner try, so the outer MXOException catch logs the
        // exception a second time and throws it as an MXOErrorSdk.
        if (shouldReThrow) {
            throw mxoException
        }
        null
    } catch (throwable: Throwable) {
        ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger.Companion)
            .error(throwable)
        if (shouldReThrow) {
            // If the throwable is an Exception, the outer catch logs it again and rethrows it
            // unchanged; an Error skips the outer catches and propagates without a second log
            // entry.
            throw throwable
        }
        null
    }
} catch (caughtException: MXOException) {
    // Failures raised while handling the error above.
    ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger.Companion)
        .log(caughtException.systemCode, caughtException.cause, *caughtException.messageArgs.toTypedArray())
    if (shouldReThrow) {
        // This is the only place an MXOException reaches the caller, and it does so only after
        // conversion to the public MXOErrorSdk type.
        throw caughtException.toMxoSdkError()
    }
    null
} catch (caughtThrowable: Exception) {
    ((ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger.Companion)
        .error(caughtThrowable)
    if (shouldReThrow) {
        throw caughtThrowable
    }
    null
}

/**
 * Util method for converting.
 */
internal fun toMxoResponse(
    customerData: CustomerInteractionData,
    brandData: BrandInteractionData
): MXOInteractionResponse {
    // Only brand data that also implements SystemCode supplies a message and a number. For
    // example, a DelayData that is not a SystemCode gives number -1 and the message "Delayed.", so
    // the call throws MXOErrorSdk(-1, "Delayed.").
    val systemCode = brandData as? SystemCode
    val message = systemCode?.message
    val number = systemCode?.number ?: -1
    return when (brandData) {
        // Every case except SuccessData throws. Communication, missing-body and unknown
        // interaction or touchpoint cases throw MXOErrorApi, which carries no number; the others
        // throw MXOErrorSdk with the derived number.
        BrandInteractionData.CommunicationFailure -> throw MXOErrorApi(message ?: "Communication Failure.")
        BrandInteractionData.DelayData -> throw MXOErrorSdk(number, message ?: "Delayed.")
        is BrandInteractionData.FailureData -> throw MXOErrorSdk(number, message ?: "Failed.")
        BrandInteractionData.MissingData -> throw MXOErrorApi(message ?: "No body data.")
        BrandInteractionData.NotInInteractionMapData -> throw MXOErrorSdk(number, message ?: "Not in interaction map.")
        BrandInteractionData.OptOutData -> throw MXOErrorSdk(number, message ?: "Opted out.")
        BrandInteractionData.DisabledData -> throw MXOErrorSdk(number, message ?: "Disabled.")
        is BrandInteractionData.UnknownInteractionData -> throw MXOErrorApi(message ?: "Unknown interaction.")
        is BrandInteractionData.UnknownTouchpointData -> throw MXOErrorApi(message ?: "Unknown touchpoint.")
        is BrandInteractionData.SuccessData -> MXOInteractionResponse.mxoResponse(
            MXOInteraction(brandData.interaction.uri ?: URI("")),
            brandData.tid.value,
            brandData,
            customerData
        )
    }
}

/**
 * Util method for converting.
 */
internal fun MXOException.toMxoSdkError(): MXOErrorSdk = MXOErrorSdk(
    systemCode = systemCode.number,
    errorMessage = try {
        // format fills the message template with messageArgs. A null message, or a template whose
        // arguments do not match and so make format throw, falls back to the generic text.
        systemCode.message?.format(*messageArgs.toTypedArray()) ?: "An error occurred."
    } catch (throwable: Throwable) {
        "An error occurred."
    }
)

/**
 * Util method for converting.
 */
internal fun MXOInteractionRequest.toRealTimeCustomerInteractionData(
    brandState: QuatatoState?
): CustomerInteractionData = CustomerInteractionData.RealtimeCustomerInteractionData(
    Interaction(interaction.value),
    selectConfigurationSiteKey(brandState) ?: SiteKey.EMPTY,
    deviceInformationForInteractionRequest(brandState),
    null,
    properties?.run { Properties(this) },
    releaseCurrentlySelectedId(brandState),
    null,
    null,
    null,
    false
)

/**
 * Util method for converting.
 */
internal fun MXOInteractionRequest.toRealTimeCustomerPropertiesData(
    brandState: QuatatoState?
): CustomerInteractionData.RealtimeCustomerPropertiesData = CustomerInteractionData.RealtimeCustomerPropertiesData(
    Interaction(interaction.value),
    selectConfigurationSiteKey(brandState) ?: SiteKey.EMPTY,
    deviceInformationForInteractionRequest(brandState),
    properties?.takeIf {
        // An empty properties map is treated as absent: both reach the MXOException with
        // ERROR_MISSING_PROPERTIES_REQUEST, so a properties request always carries at least one
        // entry.
        it.isNotEmpty()
    }?.let {
        // Only a non-empty map gets this far, so the wrapped Properties are never empty.
        Properties(it)
    } ?: throw MXOException(
        null,
        SystemCodeInteraction.ERROR_MISSING_PROPERTIES_REQUEST
    ),
    null,
    releaseCurrentlySelectedId(brandState),
    null,
    null,
    false
)

/**
 * A shorthand way to convert any [SystemCode] to an [MXOErrorSdk] object.
 */
internal fun SystemCode.toMxoSdkError(): MXOErrorSdk = MXOErrorSdk(
    systemCode = number,
    errorMessage = message ?: ""
)
