/*
 * Connects the capture-attribute preferences screen to a flow-based store: every view update is
 * read from store state and every user action is dispatched to the store. On attach it installs a
 * single submit menu item and shows the current selection. It then starts three coroutines in
 * presenterScope: one runs the query-entries action, one pushes entry lists to the view, and one
 * keeps the submit item's enabled flag in step with state. Reattach only rebuilds the menu and
 * selection, while detach clears the preferences state.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.ui

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.PreferenceEntryItem
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.directions.navigateToCaptureAttributeConfigurationForSelectedPreference
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state.CapturePreferencesActions
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state.captureAttributePreferencesEnableSubmit
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state.captureAttributePreferencesEntryItems
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state.captureAttributePreferencesQueryEntries
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state.selectCaptureAttributePreferencesSelectedPreferenceEntry
import com.zalbetia.mxo.internal.designtime.ui.menu.MenuAction
import com.zalbetia.mxo.internal.designtime.ui.menu.selectMenuItems
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class CaptureAttributePreferencesStateConnectedPresenter(
    private val store: FlowStore<QuatatoState>,
    dispatchers: CoroutineDispatchers,
    logger: Logger,
) : UiPresenterBase<CaptureAttributePreferencesView>(dispatchers, logger),
    CaptureAttributePreferencesPresenter {
    override fun attach(theView: CaptureAttributePreferencesView) {
        super.attach(theView)
        // This outer catch covers only the synchronous setup, because each launched coroutine
        // catches and logs its own failures.
        try {
            setupMenu()

            // Set everything up initially on attach

            val preferenceEntry = selectCaptureAttributePreferencesSelectedPreferenceEntry(store.state)
            // With no selected entry in state, the view keeps whatever selection it already shows.
            if (preferenceEntry != null) {
                theView.setSelectedEntry(preferenceEntry)
            }
            presenterScope.launch {
                // Query preference entries

                launch {
                    // The dispatch result is cast to Flow and collected with an empty collector
                    // just to drive the query; a non-Flow result fails the cast and is logged
                    // here.
                    try {
                        (store.dispatch(captureAttributePreferencesQueryEntries()) as Flow<*>).collect()
                    } catch (e: Throwable) {
                        logger.error(e)
                    }
                }

                // Observe preference entries

                launch {
                    try {
                        // Because of distinctUntilChanged, setEntries is called only when the
                        // mapped list differs by equals from the last one, so unrelated state
                        // changes don't redraw the list.
                        store.sharedFlow
                            .map { captureAttributePreferencesEntryItems(it) }
                            .distinctUntilChanged()
                            .collect {
                                // The view is read at each emission and may be null after detach,
                                // in which case the update is skipped.
                                this@CaptureAttributePreferencesStateConnectedPresenter.view?.setEntries(
                                    it
                                )
                            }
                    } catch (e: Throwable) {
                        logger.error(e)
                    }
                }

                // Observe enable-submit state

                launch {
                    // On each change of the enable flag, only the first menu item in current state
                    // is copied with the new value; if there are no menu items, nothing is
                    // dispatched.
                    try {
                        store.sharedFlow.map { captureAttributePreferencesEnableSubmit(it) }
                            .distinctUntilChanged()
                            .collect { enableSubmit ->
                                selectMenuItems(store.state).firstOrNull()?.let { menuItem ->
                                    store.dispatch(
                                        MenuAction.UpdateMenuItemEnabled(
                                            menuItem.copy(
                                                enabled = enableSubmit
                                            )
                                        )
                                    )
                                }
                            }
                    } catch (e: Exception) {
                        logger.error(e)
                    }
                }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun detach() {
        super.detach()
        // The preferences state is cleared in the store after the base detach, not just dropped
        // from the presenter.
        store.dispatch(CapturePreferencesActions.ClearState)
    }

    /**
     * The attach-time coroutines are not relaunched here; only the menu and the selected entry are
     * reapplied.
     */
    override fun reattach() {
        super.reattach()

        // Set everything up when the presenter reattaches

        setupMenu()

        selectCaptureAttributePreferencesSelectedPreferenceEntry(store.state)?.let {
            view?.setSelectedEntry(it)
        }
    }

    /**
     * Replaces the whole menu with one check item, which is the item the enable-submit observer
     * later updates. Its initial enabled flag is read from current state, and tapping it calls
     * onSubmit.
     */
    private fun setupMenu() {
        try {
            store.dispatch(
                MenuAction.UpdateMenuItems(
                    listOf(
                        MenuItem(
                            R.string.th_icon_check,
                            captureAttributePreferencesEnableSubmit(store.state),
                            { onSubmit() }
                        )
                    )
                )
            )
        } catch (e: Throwable) {
            logger.error(e)
        }
    }

    /**
     * Selection is only dispatched; the view shows it again on the next attach or reattach.
     */
    override fun onEntrySelected(entry: PreferenceEntryItem) {
        store.dispatch(CapturePreferencesActions.PreferenceEntrySelected(entry))
    }

    /**
     * The navigation target is built from whichever preference is selected in state when the item
     * is tapped.
     */
    private fun onSubmit() {
        store.dispatch(navigateToCaptureAttributeConfigurationForSelectedPreference())
    }
}
