/*
 * Binds an SDK configuration view to a shared flow store. On attach it puts a single disabled
 * submit item in the menu, fills the view from state selectors, and collects the store so that
 * item's enabled flag follows site-key validity. Edits go back to the store as actions. Submitting
 * dispatches an update built from dirty changes. Detaching empties the menu.
 */
package com.zalbetia.mxo.internal.designtime.sdkconfig.ui

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.sdkconfig.state.SdkConfigAction
import com.zalbetia.mxo.internal.designtime.sdkconfig.state.isSdkConfigSitekeyValid
import com.zalbetia.mxo.internal.designtime.sdkconfig.state.sdkConfigDirtyChanges
import com.zalbetia.mxo.internal.designtime.sdkconfig.state.sdkConfigUpdate
import com.zalbetia.mxo.internal.designtime.sdkconfig.state.selectSdkConfigSiteKey
import com.zalbetia.mxo.internal.designtime.sdkconfig.state.selectSdkConfigThinstance
import com.zalbetia.mxo.internal.designtime.sdkconfig.state.selectSdkConfigTouchpoint
import com.zalbetia.mxo.internal.designtime.ui.menu.MenuAction
import com.zalbetia.mxo.internal.designtime.ui.menu.selectMenuItems
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowError
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Concrete implementation of [SdkConfigPresenter] connected to the app state. */
internal class SdkConfigStateConnectedPresenter(
    private val store: FlowStore<QuatatoState>,
    epicDispatchers: CoroutineDispatchers,
    logger: Logger,
) : UiPresenterBase<SdkConfigView>(epicDispatchers, logger),
    SdkConfigPresenter {
    /**
     * Replaces the whole menu with one item that starts disabled; only the validity collector in
     * attach turns it on.
     */
    private fun setupMenu() {
        try {
            store.dispatch(
                MenuAction.UpdateMenuItems(
                    items =
                        listOf(
                            MenuItem(
                                stringRes = R.string.th_icon_check,
                                enabled = false,
                                onSubmit = { onSubmit() },
                            ),
                        ),
                ),
            )
        } catch (throwable: Throwable) {
            // Non-MXOException throwables are wrapped, so the error message always receives an
            // MXOException.
            logger.error(throwable)
            ((throwable as? MXOException)?.let { store.dispatch(messageShowError(it)) }
                ?: store.dispatch(
                    messageShowError(MXOException(throwable)),
                ))
        }
    }

    override fun attach(theView: SdkConfigView) {
        super.attach(theView)

        try {
            setupMenu()

            // The version shown is a fixed string, not read from the store.
            theView.setSdkVersion("2.0.0")

            // These fields are read once from the current snapshot; later store changes do not
            // refresh them.
            store.state.let { state ->
                theView.setSiteKey(selectSdkConfigSiteKey(state))
                theView.setThinstance(selectSdkConfigThinstance(state))
                theView.setTouchpoint(selectSdkConfigTouchpoint(state))
            }

            presenterScope.launch {
                try {
                    store.sharedFlow
                        .map {
                            // Mapping to a boolean and then dropping repeats means a dispatch
                            // happens only when validity changes: validity values true, true,
                            // false cause two dispatches, one for true and one for false.
                            isSdkConfigSitekeyValid(it)
                        }
                        .distinctUntilChanged()
                        .collect {
                            // Only the first menu item is copied with the new flag; if the menu is
                            // empty, as after detach, nothing is dispatched.
                            selectMenuItems(store.state).firstOrNull()?.apply {
                                store.dispatch(
                                    MenuAction.UpdateMenuItemEnabled(copy(enabled = it)),
                                )
                            }
                        }
                } catch (exception: Exception) {
                    // A failure here is only logged, so the item keeps its last enabled state.
                    logger.error(exception)
                }
            }
        } catch (exception: Exception) {
            logger.error(exception)
        }
    }

    override fun reattach() {
        setupMenu()
    }

    override fun detach() {
        super.detach()

        // Emptying the menu removes the submit item installed by setupMenu.
        store.dispatch(MenuAction.UpdateMenuItems(emptyList()))
    }

    override fun onSiteKeyChanged(siteKey: SiteKey?) {
        // A null site key is passed through unchanged in the action.
        store.dispatch(SdkConfigAction.SetSiteKey(siteKey))
    }

    private fun onSubmit() {
        try {
            val configuration = sdkConfigDirtyChanges(store.state)
            store.dispatch(sdkConfigUpdate(configuration))
            // The view may be null, in which case no confirmation is shown but the update is still
            // dispatched.
            view?.displayUpdatedMessage()
        } catch (throwable: Throwable) {
            logger.error(throwable)
            store.dispatch(messageShowError((throwable as? MXOException) ?: MXOException(throwable)))
        } finally {
            // Runs whether or not the update succeeded, so pending edits are discarded even after
            // a failure.
            store.dispatch(SdkConfigAction.ClearState)
        }
    }
}
