/*
 * Runs the admin configuration screen by turning view callbacks into actions dispatched to the
 * shared store, and by mirroring the store's logging-to-file flag back to the view. attach clears
 * the menu items, then starts a coroutine in presenterScope that watches state. reattach only
 * clears the menu again. Failures are logged, and a menu failure also dispatches an error message.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.ui

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.adminconfig.directions.adminConfigNavigateToSdkConfig
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction
import com.zalbetia.mxo.internal.designtime.adminconfig.state.adminConfigShareLogFiles
import com.zalbetia.mxo.internal.designtime.adminconfig.state.selectIsLoggingToFile
import com.zalbetia.mxo.internal.designtime.ui.menu.MenuAction
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowError
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAdminConfig
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: every change goes through store, and view is the inherited reference
 * from UiPresenterBase.
 */
class AdminConfigStateConnectedPresenter(
    private val store: FlowStore<QuatatoState>,
    logger: Logger,
    epicDispatchers: CoroutineDispatchers
) : UiPresenterBase<AdminConfigView>(epicDispatchers, logger), AdminConfigPresenter {
    private fun setupMenu() {
        try {
            store.dispatch(
                MenuAction.UpdateMenuItems(listOf())
            )
        } catch (e: Throwable) {
            logger.log(SystemCodeAdminConfig.UNHANDLED_EXCEPTION_THROWN, e)
            // A throwable that is not an MXOException is wrapped with MXOException(e), so
            // messageShowError always gets an MXOException.
            val mxoException = (e as? MXOException)
            mxoException?.let {
                store.dispatch(messageShowError(mxoException))
            } ?: store.dispatch(messageShowError(MXOException(e)))
        }
    }

    /**
     * Only dispatches the action; the view's enabled state then changes through the collector
     * started in attach.
     */
    override fun onLoggingChanged(enabled: Boolean) {
        store.dispatch(
            AdminConfigAction.EnableLogToFile(enabled)
        )
    }

    override fun onSdkConfigClicked() {
        store.dispatch(adminConfigNavigateToSdkConfig())
    }

    override fun onShareLog() {
        try {
            // The dispatch result is cast to Flow<Boolean> and collected with no handler, so the
            // share work runs to completion while its values are ignored.
            presenterScope.launch {
                try {
                    (store.dispatch(adminConfigShareLogFiles()) as Flow<Boolean>).collect()
                } catch (e: Throwable) {
                    logger.error(e)
                }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun reattach() {
        setupMenu()
    }

    override fun attach(theView: AdminConfigView) {
        super.attach(theView)
        try {
            setupMenu()
            presenterScope.launch {
                // distinctUntilChanged means setEnabled runs only when the flag changes; for
                // example, states giving true, true, false lead to two calls.
                launch {
                    try {
                        // Keep the view's enabled state in sync with logging to file
                        store.sharedFlow
                            .map { state -> selectIsLoggingToFile(state) }
                            .distinctUntilChanged()
                            .collect { enabled ->
                                view?.setEnabled(enabled)
                            }
                    } catch (e: Throwable) {
                        // An error here ends this collection, and reattach does not restart it, so
                        // the view stops tracking the flag until attach runs again.
                        logger.error(e)
                    }
                }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }
}
