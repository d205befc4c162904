/*
 * Connects the pokerchip view to the store. attach starts nine collectors on the shared state
 * flow, one for each derived value, and each collector receives a value only when it differs from
 * the last one. tap reads two of the fields the collectors keep. All three user actions only
 * dispatch to the store, and a failing dispatch is logged instead of thrown into the view's
 * listeners.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.sdkModeChange
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.adminconfig.directions.navigateToAdminConfig
import com.zalbetia.mxo.internal.designtime.login.directions.openLoginScreen
import com.zalbetia.mxo.internal.designtime.pokerchip.requestRequiredPermissions as requestRequiredPermissionsThunk
import com.zalbetia.mxo.internal.designtime.pokerchip.state.pokerchipLoading
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The pokerchip's presenter: the collectors of this package keep its fields and its view in step
 * with the store. A tap opens the login while nobody is signed in, and otherwise switches design
 * time on or off; a long tap opens the admin configuration.
 */
internal class PokerchipStateConnectedPresenter(
    private val store: FlowStore<QuatatoState>,
    logger: Logger,
    dispatchers: CoroutineDispatchers,
) : UiPresenterBase<PokerchipView>(dispatchers, logger), PokerchipPresenter {

    /**
     * These start from these defaults until the first values arrive, so an early tap treats the
     * designer as signed out and opens the login.
     */
    var isLoading = false
    /**
     * While this is still null, a signed-in tap falls to the else branch and switches design time
     * on.
     */
    var currentSdkMode: SdkMode? = null
    var lastDesignTimeMode: SdkMode? = null
    var hasInternet = false
    var isLoggedIn = false
    var validConfiguration = false
    var missingConfiguration = false

    override fun attach(theView: PokerchipView) {
        super.attach(theView)
        val states = store.sharedFlow
        // All collectors are children of one launch in presenterScope, so they run side by side,
        // and cancelling that scope stops all nine together.
        presenterScope.launch {
            launch { SdkModeMapFlow(states).distinctUntilChanged().collect(SdkModeCollector<SdkMode>(this@PokerchipStateConnectedPresenter)) }
            launch { states.map { pokerchipLoading(it) }.distinctUntilChanged().collect(LoadingCollector<Boolean>(this@PokerchipStateConnectedPresenter)) }
            launch { ResumedActivityMapFlow(states).distinctUntilChanged().collect(ActivityCollector<Any>(this@PokerchipStateConnectedPresenter)) }
            launch { PokerchipVisibleFlow(states).distinctUntilChanged().collect(PokerchipVisibleCollector(this@PokerchipStateConnectedPresenter)) }
            launch { DetachedMapFlow(states).distinctUntilChanged().collect(WindowStateCollector<Boolean>(this@PokerchipStateConnectedPresenter)) }
            launch { HasInternetMapFlow(states).distinctUntilChanged().collect(HasInternetCollector<Boolean>(this@PokerchipStateConnectedPresenter)) }
            launch { PokerchipAuthenticatedFlow(states).distinctUntilChanged().collect(PokerchipAuthenticatedCollector(this@PokerchipStateConnectedPresenter)) }
            launch { PokerchipValidConfigurationFlow(states).distinctUntilChanged().collect(PokerchipValidConfigurationCollector(this@PokerchipStateConnectedPresenter)) }
            launch { PokerchipMissingConfigurationFlow(states).distinctUntilChanged().collect(PokerchipMissingConfigurationCollector(this@PokerchipStateConnectedPresenter)) }
        }
    }

    override fun tap() {
        runCatching {
            // The login check comes first, so a signed-out designer never toggles the mode. When
            // signed in, a mode of DESIGN_TIME_ON becomes OFF, and a mode of OFF (or any other
            // value) becomes ON.
            when {
                !isLoggedIn -> store.dispatch(openLoginScreen())
                currentSdkMode == SdkMode.DESIGN_TIME_ON -> store.dispatch(sdkModeChange(SdkMode.DESIGN_TIME_OFF))
                else -> store.dispatch(sdkModeChange(SdkMode.DESIGN_TIME_ON))
            }
        }.onFailure { logger.error(it) }
    }

    /**
     * A long tap ignores login and mode and always asks for the admin configuration.
     */
    override fun longTap() {
        runCatching { store.dispatch(navigateToAdminConfig()) }.onFailure { logger.error(it) }
    }

    /**
     * The view calls this when the overlay permission is missing. The import alias keeps the
     * thunk's name apart from this method, so the call below does not recurse.
     */
    override fun requestRequiredPermissions() {
        runCatching { store.dispatch(requestRequiredPermissionsThunk()) }.onFailure { logger.error(it) }
    }
}
