/*
 * Derives from QuatatoState the values that decide whether the app-install interaction may be
 * sent. Leaf selectors read appInstallState through a nullable root and fall back to zero or
 * false. Composite selectors join them with device-information, configuration,
 * allowed-interactions, opt-out, SDK-mode and network selectors. appInstallCanBeSent is the final
 * gate and is true only when every one of its conditions holds. appInstallTimeOrNow supplies a
 * timestamp even before one is stored.
 */
package com.quatato.android.infrastructure.features.interactions.appinstall

import com.quatato.OneInternalProvider
import com.quatato.android.domain.features.interactions.Interaction
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.infrastructure.features.interactions.DeviceInformationSelectors
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.AllowedInteractionsSelectors
import com.quatato.android.infrastructure.features.optout.OptOutSelectors
import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors
import com.quatato.android.infrastructure.features.sdkmode.previewModes
import com.quatato.android.infrastructure.network.NetworkSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector
import java.net.URI

object AppInstallSelectors {
    /**
     * Both the state and its app-install part may be null, so every selector built on this one
     * supplies a default.
     */
    private val root: Selector<QuatatoState, AppInstallState?> = Selector { connectState ->
        connectState?.appInstallState
    }

    val selectAppInstallTime: Selector<QuatatoState, Long> = root.createSafeSelector {
        // 0L stands for an unset time: appInstallDataAvailable treats it as missing data, and
        // appInstallTimeOrNow replaces it.
        it?.appInstallTime ?: 0L
    }

    /**
     * When the app-install part is missing, this flag and the other flags below read as false.
     */
    val selectSendingAppInstall: Selector<QuatatoState, Boolean> = root.createSafeSelector {
        it?.sendingAppInstall ?: false
    }

    val selectAppInstallSent: Selector<QuatatoState, Boolean> = root.createSafeSelector {
        it?.appInstallSent ?: false
    }

    val selectLoadingAppInstallSent: Selector<QuatatoState, Boolean> = root.createSafeSelector {
        it?.loadingAppInstallSent ?: false
    }

    val appInstallTimeOrNow: Selector<QuatatoState, Long> = selectAppInstallTime.createSafeSelector {
        // Example: a stored 0 yields the current clock in milliseconds, while a stored 1700 yields
        // 1700 unchanged.
        if (it == 0L) System.currentTimeMillis() else it
    }

    /**
     * Data needed to build an `one-appInstall` interaction.
     */
    val appInstallDataAvailable: Selector<QuatatoState, Boolean> = createSafeSelector(
        DeviceInformationSelectors.isDeviceInformationSet,
        selectAppInstallTime,
        ConfigurationSelectors.isValidConfiguration
    ) { deviceInfoReady: Boolean, appInstallTime: Long, validConfig: Boolean ->
        return@createSafeSelector deviceInfoReady && appInstallTime != 0L && validConfig
    }

    /**
     * Android touchpoint provided from configuration.
     */
    private val appInstallInteraction: Selector<QuatatoState, Interaction?> = createUnsafeSelector(
        ConfigurationSelectors.touchpointWithAndroidScheme
    ) {
        try {
            Interaction(URI("$it/one-appInstall"))
        } catch (e: java.lang.Exception) {
            // A touchpoint that URI cannot parse is logged rather than thrown.
            OneInternalProvider.logger.error(e)
            // A null interaction makes isAppInstallAllowed false, so a bad touchpoint blocks
            // sending.
            null
        }
    }

    /**
     * App install is allowed when its interaction exists, is in the allowed interactions,
     * and allowed interactions have loaded once.
     */
    val isAppInstallAllowed: Selector<QuatatoState, Boolean> = createSafeSelector(
        AllowedInteractionsSelectors.isInteractionAllowed,
        appInstallInteraction,
        AllowedInteractionsSelectors.selectHasLoadedOnce
    ) { isAllowed: (Interaction) -> Boolean, appInstallInteraction: Interaction?, hasLoadedOnce: Boolean ->
        return@createSafeSelector appInstallInteraction != null &&
                isAllowed.invoke(appInstallInteraction) &&
                hasLoadedOnce
    }

    // Are allowed interactions being retrieved, or is app install being loaded or sent
    private val isLoadingAppInstallData: Selector<QuatatoState, Boolean> = createSafeSelector(
        AllowedInteractionsSelectors.isRetrievingAllowedInteractions,
        selectLoadingAppInstallSent,
        selectSendingAppInstall,
    ) { retrieving: Boolean, loadingAppInstallSent: Boolean, sendingAppInstall: Boolean ->
        return@createSafeSelector sendingAppInstall || loadingAppInstallSent || retrieving
    }

    /**
     * Merges seven inputs into a single yes or no. It turns false while any send, sent-flag load
     * or allowed-interactions fetch is running, which keeps a second send from starting.
     */
    val appInstallCanBeSent: Selector<QuatatoState, Boolean> = createSafeSelector(
        OptOutSelectors.isOptedOut,
        SdkModeSelectors.selectSdkMode,
        NetworkSelectors.selectHasInternet,
        selectAppInstallSent,
        appInstallDataAvailable,
        isLoadingAppInstallData,
        isAppInstallAllowed
    ) { isOptedOut: Boolean, sdkMode: SdkMode?, hasInternet: Boolean, appInstallSent: Boolean, dataAvailable: Boolean, isLoadingAppInstallData: Boolean, appInstallAllowed: Boolean ->
        // A missing SDK mode counts as runtime mode
        val appInstallSdkAllowed = (sdkMode ?: SdkMode.RUNTIME).let {
            // Only runtime mode or a mode listed in previewModes permits sending; any other mode
            // blocks it.
            it == SdkMode.RUNTIME || previewModes.contains(it)
        }
        // Example: opted in, runtime mode, online, not yet sent, data available, nothing loading
        // and the interaction allowed gives true. Right after a configuration update, the loading
        // flag makes it false.
        return@createSafeSelector !isOptedOut &&
                appInstallSdkAllowed &&
                hasInternet &&
                !appInstallSent &&
                dataAvailable &&
                !isLoadingAppInstallData &&
                appInstallAllowed
    }
}
