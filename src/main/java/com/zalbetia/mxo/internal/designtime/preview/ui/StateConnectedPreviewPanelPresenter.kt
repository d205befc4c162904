/*
 * Connects the preview panel to the store. `attach` starts one coroutine per slice of the shared
 * state flow, and each coroutine passes only changed values to a collector that is handed this
 * presenter. The panel's buttons become store actions: a mode button dispatches a change to that
 * preview mode, exit dispatches a change back to the remembered design-time mode or to design time
 * off, and settings dispatches the navigation to the admin configuration. Every dispatch goes
 * through one helper that logs a failure instead of throwing it at the view.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import android.app.Activity
import com.zalbetia.mxo.internal.configuration.ReleaseData
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.sdkModeChange
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.adminconfig.directions.navigateToAdminConfig
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The preview panel's presenter: the collectors of this package keep its fields and its view in
 * step with the store. A mode button switches the SDK to that preview, exit returns to the design
 * time mode before the preview, and the settings button opens the admin configuration.
 */
internal class StateConnectedPreviewPanelPresenter(
    private val store: FlowStore<QuatatoState>,
    logger: Logger,
    dispatchers: CoroutineDispatchers,
) : UiPresenterBase<PreviewPanelView>(dispatchers, logger), PreviewPanelPresenter {

    /**
     * These fields are public and mutable, so the collectors that receive this presenter can read
     * and write them.
     */
    var activity: Activity? = null
    /**
     * Read by `exit`; while it is null, `exit` turns design time off instead.
     */
    var previousDesignTimeMode: SdkMode? = null
    var sdkMode: SdkMode? = null
    var tid: String? = null
    var monitorUrl: String? = null
    var logEnabled = false
    var panelVisibleInformation: PreviewPanelVisibleInformation? = null
    var liveReleaseData: ReleaseData? = null
    var launchpadData: ReleaseData? = null

    /**
     * Unchecked cast for selector flows that emit `Any?`. The element type is never checked here,
     * so a wrong type shows up only where a collector uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Flow<Any?>.typed(): Flow<T> = this as Flow<T>

    override fun attach(theView: PreviewPanelView) {
        super.attach(theView)
        // Every flow below is built from this one shared flow, so each state emission reaches all
        // thirteen selectors.
        val states = store.sharedFlow
        // The child launches run concurrently in `presenterScope` and are cancelled together with
        // that scope.
        presenterScope.launch {
            // Because of `distinctUntilChanged`, a collector runs only when its slice differs (by
            // `equals`) from the previous one. For example, a change of tid alone does not re-run
            // the activity collector.
            launch { ActivityFlow(states).distinctUntilChanged().collect(ActivityCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { SdkModeFlow(states).typed<SdkMode>().distinctUntilChanged().collect(DesignTimeModeCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { SdkModeMapFlow(states).distinctUntilChanged().collect(SdkModeCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { TidSelectFlow(states).typed<String>().distinctUntilChanged().collect(TidCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { MonitorUrlFlow(states).distinctUntilChanged().collect(MonitorUrlCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { LogStatusSelectFlow(states).typed<Boolean>().distinctUntilChanged().collect(LogStatusCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { VisibleInformationSelectFlow(states).typed<PreviewPanelVisibleInformation>().distinctUntilChanged().collect(VisibleInformationCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { LiveReleaseMapFlow(states).distinctUntilChanged().collect(LiveReleaseCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { LaunchpadSelectFlow(states).typed<ReleaseData?>().distinctUntilChanged().collect(LaunchpadCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { StatusBarHeightMapFlow(states).distinctUntilChanged().collect(StatusBarHeightCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { DisplayHeightFlow(states).distinctUntilChanged().collect(DisplayHeightCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { LoadingFlow(states).distinctUntilChanged().collect(LoadingCollector(this@StateConnectedPreviewPanelPresenter)) }
            launch { PreviewOpenMapFlow(states).distinctUntilChanged().collect(PreviewOpenCollector(this@StateConnectedPreviewPanelPresenter)) }
        }
    }

    /**
     * The action is built inside `runCatching` too, so an exception thrown while building it is
     * logged just like one thrown by `store.dispatch`, and nothing is rethrown to the caller.
     */
    private fun dispatch(action: () -> Any) {
        runCatching { store.dispatch(action()) }.onFailure { logger.error(it) }
    }

    override fun dismiss() = dispatch { PreviewUiAction.ClosePreviewPanel }

    /**
     * Returns to the design-time mode the preview was entered from; if `previousDesignTimeMode`
     * was never set, design time is turned off.
     */
    override fun exit() = dispatch { sdkModeChange(previousDesignTimeMode ?: SdkMode.DESIGN_TIME_OFF) }

    override fun sdkSettings() = dispatch { navigateToAdminConfig() }

    override fun selectInTheWorks() = dispatch { sdkModeChange(SdkMode.PREVIEW_WORKS) }

    override fun selectLaunchpad() = dispatch { sdkModeChange(SdkMode.PREVIEW_LAUNCHPAD) }

    override fun selectLive() = dispatch { sdkModeChange(SdkMode.PREVIEW_LIVE) }
}
