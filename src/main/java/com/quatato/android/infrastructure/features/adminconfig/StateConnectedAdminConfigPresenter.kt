/*
 * Connects the admin config screen to the shared state store. View events are dispatched to the
 * store, either as a plain action or as a thunk. `attach` starts two collectors in
 * `presenterScope` that push state changes back to the view. State updates reach the view only
 * after `attach` has run, and each collector reacts only when its selected value changes.
 */
package com.quatato.android.infrastructure.features.adminconfig

import com.quatato.android.infrastructure.features.adminconfig.sdkconfig.SdkConfigThunks
import com.quatato.android.state.QuatatoState
import com.quatato.android.state.map
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.mvp.BasePresenter
import com.quatato.sdk.state.FlowStore
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class StateConnectedAdminConfigPresenter(
    private val store: FlowStore<QuatatoState>,
    logger: Logger = Logger.Companion,
    epicDispatchers: CoroutineDispatchers = CoroutineDispatchers.Companion
) : BasePresenter<AdminConfigView>(logger, epicDispatchers), AdminConfigPresenter {

    override fun enabledLogging(enabled: Boolean) {
        // Simple dispatch action pass through for boolean events
        store.dispatch(AdminConfigAction.EnableLogToFile(enabled))
    }

    override fun onSdkConfigClicked() {
        store.dispatch(SdkConfigThunks.openSdkConfig())
    }

    override fun onShareLog() {
        store.dispatch(ShareLogFilesThunk.shareLogFiles())
    }

    override fun attach(theView: AdminConfigView) {
        super.attach(theView)
        // `launch` returns as soon as the coroutine is started, so this catch only sees failures
        // that happen while launching; exceptions thrown inside the collectors stay in their
        // coroutines.
        try {
            // Launch a coroutine to collect state updates whenever the state changes
            presenterScope.launch {
                // Because of `distinctUntilChanged`, emissions of true, true, false lead to only
                // setEnabled(true) and then setEnabled(false).
                store.sharedFlow
                    .map(AdminConfigSelectors.selectIsLoggingToFile)
                    .distinctUntilChanged()
                    .collect { isLogging ->
                        view?.setEnabled(isLogging)
                    }
            }
            presenterScope.launch {
                store.sharedFlow
                    .map(AdminConfigSelectors.selectIsAdminConfigScreenOpen)
                    .distinctUntilChanged()
                    .collect { isAdminConfigScreenOpen ->
                        if (!isAdminConfigScreenOpen) {
                            view?.closeAdminConfig()
                        }
                    }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }
}
