/*
 * Adapts three screen composables to one four-argument lambda. Each constructor fixes kind and
 * stores its screen's inputs, and invoke casts them back and calls the matching screen. Only p3 is
 * used, as the composer; the other arguments are ignored. The state field holds a different type
 * per mode, so each branch's cast relies on the kind its constructor set. Mode 2 wraps most
 * callbacks in remembered action objects before handing them to ZalriRelScreen.
 */
package app.tariff3

import app.charging3.SetUtils
import app.charging6.ZalriRelScreen
import app.dispatch3.NavController
import app.navactions.NavControllerAction
import app.order.ui.QrScannerScreen
import app.runtime.ComposerDefaults
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.selection.SelectionCallback
import app.uistate.UiState
import startcharging.TrackingAction

class TariffComposableLambda : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * 0 selects the tariff page and 1 the QR scanner screen. Any other value goes to the
     * ZalriRelScreen branch, and only the NavController constructor sets such a value, 2.
     */
    private var kind = 0
    /**
     * Holds the UiState for kind 0, the two-argument result callback for kind 1 and the
     * NavController for kind 2.
     */
    private lateinit var state: Any
    private lateinit var onDismiss: () -> Unit
    private lateinit var onConfirm: () -> Unit
    private lateinit var onSelected: (Any?) -> Unit
    private lateinit var onSettings: () -> Unit
    private lateinit var onRetry: () -> Unit

    constructor(
        navController: NavController,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        onSelected: (Any?) -> Unit,
        onSettings: () -> Unit,
        onRetry: () -> Unit
    ) {
        kind = 2
        state = navController
        this.onDismiss = onDismiss
        this.onConfirm = onConfirm
        this.onSelected = onSelected
        this.onSettings = onSettings
        this.onRetry = onRetry
    }

    constructor(
        uiState: UiState<*>,
        onSelected: (Any?) -> Unit,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        onSettings: () -> Unit,
        onRetry: () -> Unit
    ) {
        kind = 0
        state = uiState
        this.onSelected = onSelected
        this.onDismiss = onDismiss
        this.onConfirm = onConfirm
        this.onSettings = onSettings
        this.onRetry = onRetry
    }

    constructor(
        onDismiss: () -> Unit,
        onResult: (Any?, Any?) -> Unit,
        onConfirm: () -> Unit,
        onSelected: (Any?) -> Unit,
        onSettings: () -> Unit,
        onRetry: () -> Unit
    ) {
        kind = 1
        this.onDismiss = onDismiss
        // The result callback is kept in state and handed to QrScannerScreen as its third
        // argument.
        state = onResult
        this.onConfirm = onConfirm
        this.onSelected = onSelected
        this.onSettings = onSettings
        this.onRetry = onRetry
    }

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Unit {
        when (kind) {
            0 -> SetUtils.TariffPage(
                state as UiState<*>, onSelected as (Any?) -> Unit, onDismiss, onConfirm, onSettings, onRetry,
                p3 as UiComposer, 0
            )
            1 -> QrScannerScreen(
                null,
                onDismiss,
                state as (Any?, Any?) -> Unit,
                onConfirm,
                onSelected as (Any?) -> Unit,
                onSettings,
                onRetry,
                p3 as UiComposer,
                0
            )
            else -> {
                val navController = state as NavController
                val composer = p3 as UiComposerImpl
                // Sentinel that rememberedValue returns while the slot holds nothing yet, which
                // forces creation on first composition.
                val empty = ComposerDefaults.empty
                // Each callback is remembered and only recreated when its input changes
                val dismissChanged = composer.changed(onDismiss)
                // rememberedValue reads slots in call order, so these five changed/remembered
                // pairs must keep their order; moving one would hand a callback another one's
                // cached object.
                var dismissAction = composer.rememberedValue()
                if (dismissChanged || dismissAction === empty) {
                    // Rebuilt whenever onDismiss changes, so the wrapper never calls a stale
                    // lambda.
                    dismissAction = TrackingAction(24, onDismiss)
                    composer.updateRememberedValue(dismissAction)
                }
                val confirmChanged = composer.changed(onConfirm)
                var confirmAction = composer.rememberedValue()
                if (confirmChanged || confirmAction === empty) {
                    confirmAction = TrackingAction(25, onConfirm)
                    composer.updateRememberedValue(confirmAction)
                }
                val navChanged = composer.changedInstance(navController)
                var navAction = composer.rememberedValue()
                if (navChanged || navAction === empty) {
                    // NavControllerAction captures the controller, so it is rebuilt whenever a
                    // different controller instance arrives.
                    navAction = NavControllerAction(navController, 6)
                    composer.updateRememberedValue(navAction)
                }
                val selectedChanged = composer.changed(onSelected)
                var selectionCallback = composer.rememberedValue()
                if (selectedChanged || selectionCallback === empty) {
                    selectionCallback = SelectionCallback(onSelected, 4)
                    composer.updateRememberedValue(selectionCallback)
                }
                val retryChanged = composer.changed(onRetry)
                var retryAction = composer.rememberedValue()
                if (retryChanged || retryAction === empty) {
                    retryAction = TrackingAction(23, onRetry)
                    composer.updateRememberedValue(retryAction)
                }
                // onSettings is passed through unchanged, while the other four callbacks go in as
                // their remembered wrappers.
                ZalriRelScreen(
                    navController,
                    null,
                    dismissAction as () -> Unit,
                    confirmAction as () -> Unit,
                    navAction as () -> Unit,
                    selectionCallback as (Any?) -> Unit,
                    onSettings,
                    retryAction as () -> Unit,
                    composer,
                    0
                )
            }
        }
    }
}
