package com.quatato.state

import com.quatato.android.infrastructure.authentication.login.adminModeAutoLoginFailureEpic
import com.quatato.android.infrastructure.authentication.login.autoLoginEpic
import com.quatato.android.infrastructure.authentication.login.performLoginEpic
import com.quatato.android.infrastructure.authentication.rememberme.fetchRememberMeCredentialsEpic
import com.quatato.android.infrastructure.authentication.rememberme.loginFailureClearSavedCredentialsEpic
import com.quatato.android.infrastructure.authentication.rememberme.persistCredentialsRememberMeEpic
import com.quatato.android.infrastructure.configuration.invalidConfigurationLogEpic
import com.quatato.android.infrastructure.configuration.loadWorkspaceEpic
import com.quatato.android.infrastructure.features.adminconfig.loadLogToFileEpic
import com.quatato.android.infrastructure.features.adminconfig.persistLogToFileEpic
import com.quatato.android.infrastructure.features.adminconfig.setLogFileDirectoryLocationEpic
import com.quatato.android.infrastructure.features.adminmode.adminModeViewManagersEpic
import com.quatato.android.infrastructure.features.captures.preferences.state.fetchAllPreferenceEntryDataEpic
import com.quatato.android.infrastructure.features.highlighter.selectedElementGroupPointDeletedEpic
import com.quatato.android.infrastructure.features.highlighter.selectedElementPointDeletedEpic
import com.quatato.android.infrastructure.features.identity.clearUserProfileEpic
import com.quatato.android.infrastructure.features.identity.loadTidEpic
import com.quatato.android.infrastructure.features.identity.persistTidEpic
import com.quatato.android.infrastructure.features.interactions.deviceInformationEpic
import com.quatato.android.infrastructure.features.interactions.loadInteractionContextEpic
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.fetchAllowedInteractionsEpic
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.loadAllowedInteractionsEpic
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.persistAllowedInteractionsEpic
import com.quatato.android.infrastructure.features.interactions.appinstall.appInstallTimeEpic
import com.quatato.android.infrastructure.features.interactions.appinstall.loadAppInstallSentEpic
import com.quatato.android.infrastructure.features.interactions.appinstall.saveAppInstallSentEpic
import com.quatato.android.infrastructure.features.interactions.appinstall.sendAppInstallInteractionEpic
import com.quatato.android.infrastructure.features.interactions.offline.processOfflineInteractionsEpic
import com.quatato.android.infrastructure.features.interactions.offline.updateOfflinePlaceholdersEpic
import com.quatato.android.infrastructure.features.optout.fetchOptOutEpic
import com.quatato.android.infrastructure.features.optout.optOutTrueEpic
import com.quatato.android.infrastructure.features.optout.persistOptOutEpic
import com.quatato.android.infrastructure.features.popover.updateSelectedElementAfterParseOnScreenInteractions
import com.quatato.android.infrastructure.features.preview.loadReleaseDataEpic
import com.quatato.android.infrastructure.features.sdkmode.previewReleaseForCurrentModeExistsEpic
import com.quatato.android.infrastructure.features.touchpoints.createTouchpointIfNotExistsEpic
import com.quatato.android.infrastructure.network.connectivityEpic
import com.quatato.android.infrastructure.phoneconfiguration.dimensions.dimensionsEpic
import com.quatato.android.infrastructure.security.updateSSLEpic
import com.quatato.android.infrastructure.sharedpreferences.sharedPreferencesClearEpic
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.middleware.Middleware
import com.quatato.sdk.state.middleware.epic.EpicUtils

/**
 * Builds the middleware for QuatatoState from the epics listed below, and only those epics are
 * passed to it. The dispatchers are passed by position, main before default, so swapping them
 * would give EpicUtils.epicMiddleware each dispatcher in the other's place. Logging stays off
 * unless the caller sets enableLogging to true. Every call runs each epic factory again, so it
 * should be called once per store rather than each time a middleware is needed. Most factories
 * take the same epicDispatchers, while connectivityEpic, invalidConfigurationLogEpic,
 * adminModeAutoLoginFailureEpic, previewReleaseForCurrentModeExistsEpic and dimensionsEpic take no
 * arguments.
 */
fun getEpicMiddleware(
    logger: Logger,
    epicDispatchers: CoroutineDispatchers,
    enableLogging: Boolean = false
): Middleware<QuatatoState> = EpicUtils.epicMiddleware(
    epicDispatchers.main,
    epicDispatchers.default,
    logger,
    enableLogging,
    listOf(
        connectivityEpic(),
        sharedPreferencesClearEpic(epicDispatchers),
        updateSSLEpic(epicDispatchers),
        deviceInformationEpic(epicDispatchers),
        appInstallTimeEpic(epicDispatchers),
        sendAppInstallInteractionEpic(epicDispatchers),
        invalidConfigurationLogEpic(),
        processOfflineInteractionsEpic(epicDispatchers),
        updateOfflinePlaceholdersEpic(epicDispatchers),
        fetchRememberMeCredentialsEpic(epicDispatchers),
        persistCredentialsRememberMeEpic(epicDispatchers),
        autoLoginEpic(epicDispatchers),
        persistTidEpic(epicDispatchers),
        performLoginEpic(epicDispatchers),
        loadReleaseDataEpic(epicDispatchers),
        adminModeViewManagersEpic(epicDispatchers),
        loadInteractionContextEpic(epicDispatchers),
        loadWorkspaceEpic(epicDispatchers),
        createTouchpointIfNotExistsEpic(epicDispatchers),
        persistOptOutEpic(epicDispatchers),
        fetchOptOutEpic(epicDispatchers),
        updateSelectedElementAfterParseOnScreenInteractions(epicDispatchers),
        selectedElementGroupPointDeletedEpic(epicDispatchers),
        selectedElementPointDeletedEpic(epicDispatchers),
        loadAppInstallSentEpic(epicDispatchers),
        saveAppInstallSentEpic(epicDispatchers),
        adminModeAutoLoginFailureEpic(),
        clearUserProfileEpic(epicDispatchers),
        loadTidEpic(epicDispatchers),
        loginFailureClearSavedCredentialsEpic(epicDispatchers),
        previewReleaseForCurrentModeExistsEpic(),
        optOutTrueEpic(epicDispatchers),
        dimensionsEpic(),
        fetchAllowedInteractionsEpic(epicDispatchers),
        loadAllowedInteractionsEpic(epicDispatchers),
        persistAllowedInteractionsEpic(epicDispatchers),
        fetchAllPreferenceEntryDataEpic(epicDispatchers),
        loadLogToFileEpic(epicDispatchers),
        persistLogToFileEpic(epicDispatchers),
        setLogFileDirectoryLocationEpic(epicDispatchers)
    )
)
