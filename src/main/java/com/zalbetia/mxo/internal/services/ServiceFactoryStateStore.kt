/*
 * Builds the application's state store on first request and hands it to the service locator under
 * both store keys. To build it, the code reads a logger and coroutine dispatchers from the
 * locator, falling back to defaults when they are absent. It then composes a thunk middleware with
 * an epic middleware that runs a fixed list of side-effect epics, and combines the slice reducers
 * registered on a CombinedReducerBuilder. The base store is wrapped in a DecoratingFlowStore and
 * kept in a field, so later requests get that same instance. The boolean flags passed to the epic
 * middleware, the base store and the wrapper are all false here.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.activitylifecycle.addActivityLifecycleReducer
import com.zalbetia.mxo.internal.configuration.addAutomaticInteractionTrackingReducer
import com.zalbetia.mxo.internal.configuration.configurationInvalidLogEpic
import com.zalbetia.mxo.internal.configuration.addConfigurationReducer
import com.zalbetia.mxo.internal.configuration.designTimeLoadReleaseDataEpic
import com.zalbetia.mxo.internal.configuration.configurationReleaseForCurrentModeExistsEpic
import com.zalbetia.mxo.internal.configuration.addReleaseReducer
import com.zalbetia.mxo.internal.configuration.addSdkModeReducer
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.designTimeLoadInteractionConfigurationEpic
import com.zalbetia.mxo.internal.designtime.designTimeLoadInteractionConfigurationFailureEpic
import com.zalbetia.mxo.internal.designtime.designTimeLoadInteractionConfigurationFilterEpic
import com.zalbetia.mxo.internal.designtime.activitytype.state.addActivityTypeListReducer
import com.zalbetia.mxo.internal.designtime.adminconfig.state.adminConfigLoadLogToFileEpic
import com.zalbetia.mxo.internal.designtime.adminconfig.state.adminConfigLogFileDirectoryLocationEpic
import com.zalbetia.mxo.internal.designtime.adminconfig.state.adminConfigPersistLogToFileEpic
import com.zalbetia.mxo.internal.designtime.adminconfig.state.addAdminConfigReducer
import com.zalbetia.mxo.internal.designtime.adminmode.addAdminModeReducer
import com.zalbetia.mxo.internal.designtime.adminmode.designTimeViewManagersEpic
import com.zalbetia.mxo.internal.designtime.authorization.authorizationAutoLoginFailureEpic
import com.zalbetia.mxo.internal.designtime.authorization.authorizationFetchRememberMeCredentialsEpic
import com.zalbetia.mxo.internal.designtime.authorization.authorizationRememberMePersistCredentialsEpic
import com.zalbetia.mxo.internal.designtime.authorization.addAuthorizationReducer
import com.zalbetia.mxo.internal.designtime.authorization.authorizationRememberMeLoginFailureClearSavedCredentialsEpic
import com.zalbetia.mxo.internal.designtime.authorization.authorizationRememberMePersistCredentialsFilterEpic
import com.zalbetia.mxo.internal.designtime.capture.activity.state.captureActivityConfigurationPropositionMapEpic
import com.zalbetia.mxo.internal.designtime.capture.activity.state.captureActivityConfigurationActivityTypeMapEpic
import com.zalbetia.mxo.internal.designtime.capture.activity.state.addCaptureActivityConfigurationReducer
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.captureAttributeConfigurationEventsMapEpic
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.captureAttributeConfigurationEventsForCaptureActivityMapEpic
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.addCaptureAttributeConfigurationReducer
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state.addCapturePreferencesReducer
import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.state.addCaptureConfigurationSuccessReducer
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state.addCustomerAttributeCreateReducer
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.customerAttributesListCreateTypeSelectedMapEpic
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.addCustomerAttributesListReducer
import com.zalbetia.mxo.internal.designtime.dialog.dialogEpic
import com.zalbetia.mxo.internal.designtime.highlighter.selectedElementGroupPointDeletedEpic
import com.zalbetia.mxo.internal.designtime.highlighter.selectedElementPointDeletedEpic
import com.zalbetia.mxo.internal.designtime.login.state.loginAutoLoginEpic
import com.zalbetia.mxo.internal.designtime.login.state.loginAutoLoginFilterEpic
import com.zalbetia.mxo.internal.designtime.login.state.rememberMeFetchCredentialsFilterEpic
import com.zalbetia.mxo.internal.designtime.login.state.addLoginReducer
import com.zalbetia.mxo.internal.designtime.login.state.loginEpic
import com.zalbetia.mxo.internal.designtime.pokerchip.state.addPokerchipReducer
import com.zalbetia.mxo.internal.designtime.popover.selectedElementUpdateSelectedElementAfterParseOnScreenInteractionsEpic
import com.zalbetia.mxo.internal.designtime.popover.state.addPopOverReducer
import com.zalbetia.mxo.internal.designtime.preview.previewSdkModeChangeSendInteractionEpic
import com.zalbetia.mxo.internal.designtime.preview.ui.addPreviewUiReducer
import com.zalbetia.mxo.internal.designtime.propositions.addPropositionsReducer
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state.addPropositionsListReducer
import com.zalbetia.mxo.internal.designtime.sdkconfig.state.addSdkConfigReducer
import com.zalbetia.mxo.internal.designtime.toast.toastEpic
import com.zalbetia.mxo.internal.designtime.touchpoints.designTimeCreateTouchpointEpic
import com.zalbetia.mxo.internal.designtime.touchpoints.designTimeCreateTouchpointFilterEpic
import com.zalbetia.mxo.internal.designtime.touchpoints.designTimeGetTouchpointEpic
import com.zalbetia.mxo.internal.designtime.touchpoints.addTouchpointsReducer
import com.zalbetia.mxo.internal.designtime.ui.loading.addLoadingReducer
import com.zalbetia.mxo.internal.designtime.ui.menu.addMenuReducer
import com.zalbetia.mxo.internal.designtime.ui.message.addMessageReducer
import com.zalbetia.mxo.internal.designtime.ui.navigation.addNavigationReducer
import com.zalbetia.mxo.internal.designtime.ui.title.addTitleReducer
import com.zalbetia.mxo.internal.designtime.workspace.designTimeFetchWorkspaceEpic
import com.zalbetia.mxo.internal.designtime.workspace.addWorkspaceReducer
import com.zalbetia.mxo.internal.identity.identityClearUserProfileEpic
import com.zalbetia.mxo.internal.identity.identityClearWhenOptedOutEpic
import com.zalbetia.mxo.internal.identity.identityLoadTidEpic
import com.zalbetia.mxo.internal.identity.identityPersistTidEpic
import com.zalbetia.mxo.internal.identity.addIdentityReducer
import com.zalbetia.mxo.internal.identity.transfer.state.addIdentityTransferReducer
import com.zalbetia.mxo.internal.initialization.initializationFetchOptOutEpic
import com.zalbetia.mxo.internal.initialization.addInitializationReducer
import com.zalbetia.mxo.internal.interactions.addInteractionConfigurationReducer
import com.zalbetia.mxo.internal.interactions.upsertInteractionConfigEpic
import com.zalbetia.mxo.internal.interactions.upsertInteractionConfigFailureEpic
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.addNetworkReducer
import com.zalbetia.mxo.internal.optout.optOutPersistEpic
import com.zalbetia.mxo.internal.optout.addOptOutReducer
import com.zalbetia.mxo.internal.phoneconfiguration.addPhoneConfigurationReducer
import com.zalbetia.mxo.internal.phoneconfiguration.dimensions.phoneConfigDimensionsEpic
import com.zalbetia.mxo.internal.preferences.preferencesClearEpic
import com.zalbetia.mxo.internal.runtime.runtimeProcessLegacyCapturesEpic
import com.zalbetia.mxo.internal.runtime.appinstall.addAppInstallReducer
import com.zalbetia.mxo.internal.runtime.appinstall.appInstallSaveWasSentEpic
import com.zalbetia.mxo.internal.runtime.appinstall.appInstallSendInteractionEpic
import com.zalbetia.mxo.internal.runtime.appinstall.appInstallTimeEpic
import com.zalbetia.mxo.internal.runtime.appinstall.appInstallWasSentEpic
import com.zalbetia.mxo.internal.runtime.capture.attribute.captureAttributeEpic
import com.zalbetia.mxo.internal.runtime.deviceinformation.deviceInformationEpic
import com.zalbetia.mxo.internal.runtime.deviceinformation.addDeviceInformationReducer
import com.zalbetia.mxo.internal.runtime.interaction.delayedInteractionsProcessEpic
import com.zalbetia.mxo.internal.runtime.interaction.delayedInteractionsUpdatePlaceholdersEpic
import com.zalbetia.mxo.internal.runtime.interaction.addInteractionReducer
import com.zalbetia.mxo.internal.runtime.interaction.interactionSendEpic
import com.zalbetia.mxo.internal.runtime.interaction.interactionSendResponseCodeEpic
import com.zalbetia.mxo.internal.runtime.interactionmap.interactionMapFetchEpic
import com.zalbetia.mxo.internal.runtime.interactionmap.interactionMapLoadEpic
import com.zalbetia.mxo.internal.runtime.interactionmap.interactionMapPersistEpic
import com.zalbetia.mxo.internal.runtime.interactionmap.addInteractionMapReducer
import com.zalbetia.mxo.internal.runtime.optimization.optimizationProcessLegacyNotificationsEpic
import com.zalbetia.mxo.internal.runtime.optimizations.notifications.fullscreen.state.addFullScreenNotificationReducer
import com.zalbetia.mxo.internal.security.addSecurityReducer
import com.zalbetia.mxo.internal.security.securityUpdateSSLEpic
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.createStore
import com.zalbetia.mxo.internal.state.DecoratingFlowStore
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.applyMiddleware
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.Middleware
import com.zalbetia.mxo.internal.state.middleware.epic.epicMiddleware
import com.zalbetia.mxo.internal.state.middleware.thunk.thunkMiddleware
import com.zalbetia.mxo.internal.telemetry.addTelemetryReducer

/**
 * Factory that the ServiceLocator consults for state keys. It also reads its own dependencies back
 * out of that same locator, and passes the locator itself into both middlewares. Whatever logger
 * and dispatchers are registered when the store is first requested are the ones the store keeps,
 * because later registrations are never read once the store is cached.
 */
public class ServiceFactoryStateStore(
    private val serviceLocator: ServiceLocator,
) : ServiceLocator.ServiceFactory {
    /**
     * Holds the wrapped store after the first complete build and is null before that. It is
     * assigned only at the end of getStore, so if any step of the build throws, the field stays
     * null and the next request starts the whole build again from scratch.
     */
    private var cachedStore: FlowStore<QuatatoState>? = null

    /**
     * Returns the middleware that runs every epic listed below. Most epics take the full
     * dispatchers object. interactionMapFetchEpic, interactionMapPersistEpic and
     * preferencesClearEpic take the logger as well, phoneConfigDimensionsEpic takes only the
     * logger, and the map and filter epics called with no arguments take nothing. isDebug is
     * forwarded unchanged, and its only caller passes false.
     */
    private fun getEpicMiddleware(
        logger: Logger,
        dispatchers: CoroutineDispatchers,
        isDebug: Boolean,
    ): Middleware<QuatatoState> {
        // The main and default dispatchers are passed to the middleware on their own, apart from
        // the full dispatchers object that individual epics receive. The list is built anew on
        // each call, so each epic factory function runs once per store build. Since getStore
        // caches the result, that is normally once for the life of this factory.
        return epicMiddleware(
            serviceLocator,
            dispatchers.main,
            dispatchers.default,
            logger,
            isDebug,
            listOf(
                appInstallTimeEpic(dispatchers),
                appInstallSendInteractionEpic(dispatchers),
                appInstallWasSentEpic(dispatchers),
                appInstallSaveWasSentEpic(dispatchers),
                captureAttributeEpic(dispatchers),
                captureAttributeConfigurationEventsMapEpic(),
                captureAttributeConfigurationEventsForCaptureActivityMapEpic(),
                captureActivityConfigurationPropositionMapEpic(),
                captureActivityConfigurationActivityTypeMapEpic(),
                customerAttributesListCreateTypeSelectedMapEpic(),
                configurationInvalidLogEpic(dispatchers),
                configurationReleaseForCurrentModeExistsEpic(),
                delayedInteractionsUpdatePlaceholdersEpic(dispatchers),
                delayedInteractionsProcessEpic(dispatchers),
                designTimeLoadReleaseDataEpic(dispatchers),
                designTimeLoadInteractionConfigurationFilterEpic(dispatchers),
                designTimeLoadInteractionConfigurationEpic(dispatchers),
                designTimeFetchWorkspaceEpic(dispatchers),
                designTimeCreateTouchpointFilterEpic(dispatchers),
                designTimeCreateTouchpointEpic(dispatchers),
                designTimeViewManagersEpic(dispatchers),
                designTimeLoadInteractionConfigurationFailureEpic(dispatchers),
                dialogEpic(dispatchers),
                deviceInformationEpic(dispatchers),
                identityClearWhenOptedOutEpic(dispatchers),
                identityClearUserProfileEpic(dispatchers),
                identityLoadTidEpic(dispatchers),
                identityPersistTidEpic(dispatchers),
                initializationFetchOptOutEpic(dispatchers),
                interactionSendEpic(dispatchers),
                interactionSendResponseCodeEpic(dispatchers),
                interactionMapFetchEpic(dispatchers, logger),
                interactionMapLoadEpic(dispatchers),
                interactionMapPersistEpic(dispatchers, logger),
                adminConfigLoadLogToFileEpic(dispatchers),
                adminConfigPersistLogToFileEpic(dispatchers),
                adminConfigLogFileDirectoryLocationEpic(dispatchers),
                loginAutoLoginFilterEpic(),
                loginAutoLoginEpic(dispatchers),
                loginEpic(dispatchers),
                authorizationAutoLoginFailureEpic(),
                authorizationRememberMeLoginFailureClearSavedCredentialsEpic(dispatchers),
                optOutPersistEpic(dispatchers),
                optimizationProcessLegacyNotificationsEpic(dispatchers),
                phoneConfigDimensionsEpic(logger),
                preferencesClearEpic(dispatchers, logger),
                previewSdkModeChangeSendInteractionEpic(dispatchers),
                rememberMeFetchCredentialsFilterEpic(),
                authorizationFetchRememberMeCredentialsEpic(dispatchers),
                authorizationRememberMePersistCredentialsFilterEpic(),
                authorizationRememberMePersistCredentialsEpic(dispatchers),
                runtimeProcessLegacyCapturesEpic(dispatchers),
                securityUpdateSSLEpic(dispatchers),
                selectedElementUpdateSelectedElementAfterParseOnScreenInteractionsEpic(dispatchers),
                selectedElementGroupPointDeletedEpic(dispatchers),
                selectedElementPointDeletedEpic(dispatchers),
                upsertInteractionConfigEpic(dispatchers),
                upsertInteractionConfigFailureEpic(dispatchers),
                designTimeGetTouchpointEpic(dispatchers),
                toastEpic(dispatchers),
            ),
        )
    }

    /**
     * Registers each slice reducer on one builder through extension functions, then returns
     * builder.combined. That combined reducer is the one handed to createStore, so only the slices
     * registered in this method take part in it. The result is built only when getStore has no
     * cached store, so this runs once per successful build.
     */
    private fun getReducers(): Reducer<QuatatoState> {
        // A fresh builder on every call, so registrations from an earlier, failed build never
        // carry over into the next one.
        val builder = CombinedReducerBuilder()
        builder.addConfigurationReducer()
        builder.addInitializationReducer()
        builder.addNetworkReducer()
        builder.addSecurityReducer()
        builder.addDeviceInformationReducer()
        builder.addIdentityTransferReducer()
        builder.addAutomaticInteractionTrackingReducer()
        builder.addActivityLifecycleReducer()
        builder.addIdentityReducer()
        builder.addPopOverReducer()
        builder.addLoginReducer()
        builder.addSdkModeReducer()
        builder.addReleaseReducer()
        builder.addPreviewUiReducer()
        builder.addPokerchipReducer()
        builder.addAdminModeReducer()
        builder.addPhoneConfigurationReducer()
        builder.addOptOutReducer()
        builder.addAppInstallReducer()
        builder.addFullScreenNotificationReducer()
        builder.addInteractionMapReducer()
        builder.addCapturePreferencesReducer()
        builder.addAdminConfigReducer()
        builder.addWorkspaceReducer()
        builder.addTouchpointsReducer()
        builder.addInteractionReducer()
        builder.addAuthorizationReducer()
        builder.addPropositionsReducer()
        builder.addNavigationReducer()
        builder.addLoadingReducer()
        builder.addTitleReducer()
        builder.addCaptureAttributeConfigurationReducer()
        builder.addCustomerAttributesListReducer()
        builder.addPropositionsListReducer()
        builder.addActivityTypeListReducer()
        builder.addCustomerAttributeCreateReducer()
        builder.addCaptureConfigurationSuccessReducer()
        builder.addCaptureActivityConfigurationReducer()
        builder.addMenuReducer()
        builder.addMessageReducer()
        builder.addInteractionConfigurationReducer()
        builder.addSdkConfigReducer()
        builder.addTelemetryReducer()
        return builder.combined
    }

    /**
     * Returns the cached store when there is one. Otherwise it builds a new store in this order:
     * logger and dispatchers, the middleware enhancer, the reducers, the base store, then the
     * wrapper. It caches the wrapper and returns it. Callers in create depend on this returning
     * the identical object for both store keys.
     */
    private fun getStore(): FlowStore<QuatatoState> {
        // The early return keeps one store per factory instance. Without it, each request would
        // build a second store with its own state and its own running epics.
        cachedStore?.let { return it }

        // Fall back to the default implementations when the locator has none registered
        val logger: Logger =
            serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        // Because of the `as?` cast, a registered object of the wrong type is treated the same as
        // a missing one and replaced by the CoroutineDispatchers default. The logger lookup just
        // above behaves the same way and falls back to Logger. For example, if COMMON_LOGGER holds
        // a string, the default Logger is used and no error is raised.
        val dispatchers: CoroutineDispatchers =
            serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                ?: CoroutineDispatchers

        // The thunk middleware is listed before the epic middleware, and both receive the same
        // locator and logger. The epic middleware is built here with isDebug false, which matches
        // the false flags passed to createStore and to the wrapper below.
        val enhancer = applyMiddleware(
            thunkMiddleware(serviceLocator, logger),
            getEpicMiddleware(logger, dispatchers, false),
        )

        // The base store is wrapped in `DecoratingFlowStore`, and the wrapper is what callers
        // receive. Two separate default `QuatatoState` instances are passed, not one shared
        // object. The same logger goes to both the inner store and the wrapper.
        val store = DecoratingFlowStore(
            createStore(
                QuatatoState(),
                QuatatoState(),
                logger,
                false,
                getReducers(),
                enhancer,
            ),
            logger,
            false,
        )
        // Cached only after the wrapper is fully constructed, so a failure at any earlier step
        // leaves cachedStore null rather than partly set.
        cachedStore = store
        return store
    }

    /**
     * Casts the key with `as?`, so a key of any other type becomes null and yields null, which
     * tells the locator this factory does not serve it. The `when` is an expression with no else
     * branch, so STORE and FLOW_STORE must be the only ServiceLocatorKeyState constants. If a
     * constant is added, this line stops compiling until the new constant gets its own branch.
     */
    override fun create(key: ServiceLocator.Key): Any? = when (key as? ServiceLocatorKeyState) {
        // Both keys resolve to the same cached DecoratingFlowStore. Asking for STORE and then
        // FLOW_STORE builds the store once and returns that one instance both times.
        ServiceLocatorKeyState.STORE, ServiceLocatorKeyState.FLOW_STORE -> getStore()
        null -> null
    }
}
