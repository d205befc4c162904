/*
 * Derives app-install facts from the shared QuatatoState through selectors, building from raw
 * reads of the appInstallState slice up to readiness checks and a request payload. The raw reads
 * fall back to zero or false when the slice is absent. appInstallDataAvailable and
 * appInstallIsAllowed combine those reads with device, configuration and interaction-map
 * selectors, and appInstallCanBeSent joins them all into one final gate. The payload and the allow
 * check both use appInstallInteraction, so they agree on the same URI.
 */
@file:JvmName("AppInstallSelectors")

package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.configurationTouchpointWithAndroidScheme
import com.zalbetia.mxo.internal.configuration.releaseCurrentlySelectedId
import com.zalbetia.mxo.internal.configuration.sdkModePreviewModes
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectSdkMode
import com.zalbetia.mxo.internal.identity.selectIdentityTid
import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.optout.optOutIsTrue
import com.zalbetia.mxo.internal.runtime.deviceinformation.deviceInformationForInteractionRequest
import com.zalbetia.mxo.internal.runtime.deviceinformation.deviceInformationIsValid
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.Interaction
import com.zalbetia.mxo.internal.runtime.interactionmap.interactionMapInteractionInMap
import com.zalbetia.mxo.internal.runtime.interactionmap.selectInteractionMapHasLoadedOnce
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector
import java.net.URI
import java.util.Date

/**
 * A null state yields a null slice, so each selector below falls back to its default.
 */
private val appInstallRoot: Selector<QuatatoState, AppInstallState?> = Selector { state ->
    state?.let {
        it.appInstallState
    }
}

/**
 * Zero means no install time is recorded; both appInstallDataAvailable and the payload's date test
 * for it.
 */
val selectAppInstallTime: Selector<QuatatoState, Long> = createSafeSelector(appInstallRoot) { state -> state?.appInstallTime ?: 0 }

val selectAppInstallIsSending: Selector<QuatatoState, Boolean> = createSafeSelector(appInstallRoot) { state -> state?.sendingAppInstall ?: false }

val selectAppInstallSent: Selector<QuatatoState, Boolean> = createSafeSelector(appInstallRoot) { state -> state?.appInstallSent ?: false }

val selectAppInstallIsLoading: Selector<QuatatoState, Boolean> = createSafeSelector(appInstallRoot) { state -> state?.loadingAppInstallSent ?: false }

/**
 * For example, valid device info and configuration with an install time of 0 still gives false.
 */
val appInstallDataAvailable: Selector<QuatatoState, Boolean> = createSafeSelector(
    deviceInformationIsValid,
    selectAppInstallTime,
    configurationIsValid
) { deviceInformationIsValid, appInstallTime, configurationIsValid ->
    return@createSafeSelector deviceInformationIsValid && appInstallTime != 0L && configurationIsValid
}

/**
 * The app install interaction is the touchpoint URI with the 'android' scheme
 * followed by the 'mxo-app-install' path.
 */
val appInstallInteraction: Selector<QuatatoState, Interaction?> = createUnsafeSelector(
    configurationTouchpointWithAndroidScheme
) { touchpointWithAndroidScheme ->
    return@createUnsafeSelector try {
        touchpointWithAndroidScheme?.let { Interaction(URI("$it/mxo-app-install")) }
    } catch (e: Exception) {
        // A malformed string makes URI throw, and that becomes a null interaction, which in turn
        // gives a null payload and makes appInstallIsAllowed false.
        null
    }
}

val appInstallCustomerInteractionData: Selector<QuatatoState, CustomerInteractionData?> = createUnsafeSelector(
    appInstallInteraction,
    selectConfigurationSiteKey,
    deviceInformationForInteractionRequest,
    selectIdentityTid,
    releaseCurrentlySelectedId,
    selectAppInstallTime
) { interaction, siteKey, deviceInformation, tid, selectedReleaseId, appInstallTime ->
    return@createUnsafeSelector if (interaction != null && siteKey != null) {
        // The three nulls are slots this request leaves empty; the last argument turns the
        // recorded millisecond time into a Date, or null when it is 0.
        CustomerInteractionData.RealtimeCustomerInteractionData(
            interaction,
            siteKey,
            deviceInformation,
            tid,
            null,
            selectedReleaseId,
            null,
            null,
            if (appInstallTime != 0L) Date(appInstallTime) else null
        )
    } else {
        // A missing interaction or site key leaves no request to build.
        null
    }
}

val appInstallIsAllowed: Selector<QuatatoState, Boolean> = createSafeSelector(
    interactionMapInteractionInMap,
    appInstallInteraction,
    selectInteractionMapHasLoadedOnce
) { isInInteractionMap, interaction, hasLoadedOnce ->
    return@createSafeSelector interaction?.let {
        // isInInteractionMap is a function read from state and applied to the interaction; it must
        // match, and the map must have loaded at least once.
        isInInteractionMap.invoke(interaction) && hasLoadedOnce
    } ?: false
}

/**
 * Every condition must hold, so once appInstallSent is true this stays false; an SDK mode that is
 * neither RUNTIME nor one of the preview modes also blocks sending.
 */
val appInstallCanBeSent: Selector<QuatatoState, Boolean> = createSafeSelector(
    optOutIsTrue,
    selectSdkMode,
    selectNetworkHasInternet,
    selectAppInstallSent,
    appInstallDataAvailable,
    appInstallIsAllowed
) { optedOut, sdkMode, hasInternet, sent, dataAvailable, isAllowed ->
    return@createSafeSelector (!optedOut &&
        (sdkMode == SdkMode.RUNTIME || sdkMode in sdkModePreviewModes) && hasInternet && dataAvailable && isAllowed && !sent)
}
