package app.feedback.send

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.charging.stations.FavoriteToggleAction
import app.charging.stations.FavoritesViewModel2
import app.base.LoadState
import app.dialog.DialogType
import app.dialog.DialogViewModel
import app.support3.TypedHolder
import app.ui11.ComposeUiHelpers
import app.events.CloseKeyboardFromActivityEvent
import app.reference.FinderSearchViewModel
import app.ui.fragment2.ChargeAtHomeFragment
import app.ui.screens2.AppUtils
import app.ui6.HinterUiModel
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterActivity
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterViewModel
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.views.HinterView
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The cases of the R8-merged click listener (app/feedback/send/ClickHandler.kt) that the app
 * reaches: one click listener for many screens, chosen by kind. The target must be the type the
 * kind casts to, or a click throws ClassCastException.
 */
class ClickHandler : View.OnClickListener {
    val kind: Int
    val target: Any

    /**
     * This constructor always yields kind 14, which hides the given HinterView. The model argument
     * is not kept.
     */
    constructor(lazyGlobal: HinterUiModel, view: HinterView) {
        this.kind = 14
        this.target = view
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /** A click that runs [action] (kind -1). */
    constructor(action: () -> Unit) {
        this.kind = -1
        this.target = action
    }

    override fun onClick(view: View?) {
        when (kind) {
            -1 -> {
                (target as () -> Unit).invoke()
            }
            0 -> {
                val viewModel = target as FeedbackViewModel
                val visibility = viewModel.authTypesVisibility
                // A click toggles between shown and GONE.
                val isVisible = visibility.get() == View.VISIBLE
                visibility.set(if (isVisible) View.GONE else View.VISIBLE)
                // The loading flag becomes true when the section is being shown and false when it
                // is being hidden.
                viewModel.loadingState.set(!isVisible)
            }
            13 -> {
                val context: Context = target as MainActivity
                // startActivity throws if no app can handle the view intent. That case is only
                // logged, and nothing opens.
                try {
                    context.startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.url_appstore)))
                    )
                } catch (e: Exception) {
                    Timber.e(e, "Could not open view for app-store.")
                }
            }
            14 -> {
                (target as HinterView).hideContainer()
            }
            17 -> {
                val viewModel = target as FavoritesViewModel2
                val context = viewModel.context
                val location = viewModel.location
                if (!viewModel.isLoggedIn) {
                    // A logged-out user's star explains in a dialog that favourites need a login.
                    val dialog = TypedHolder(DialogType.DECISION_CANCELLABLE)
                    dialog.config.title = AppUtils.getString(
                        R.string.charge_map_charge_stations_list_dialog_disabled_favorite_logged_out_user_title,
                        context
                    )
                    dialog.setMessage(AppUtils.getString(
                        R.string.charge_map_charge_stations_list_dialog_disabled_favorite_logged_out_user_message,
                        context
                    ))
                    dialog.addCancelButton(AppUtils.getString(
                        R.string.charge_map_charge_stations_list_dialog_disabled_favorite_logged_out_user_accept,
                        context
                    ), null)
                    dialog.build().showIfAbsent(ComposeUiHelpers.findActivity(context), "dlgFavDisabled")
                }
                val isFavoriteEnabled = viewModel.isFavoriteEnabled
                // Nothing is launched while favorites are disabled. The last argument is 1 for a
                // location that is already a favorite and 0 otherwise.
                if (isFavoriteEnabled && location.isFavorite) {
                    // This throws if the listener is called with a null view.
                    val clickedView = view!!
                    val id = location.stationId
                    // A location without an id cannot be toggled and is skipped.
                    if (id != null) {
                        viewModel.viewModelScope.launch {
                            FavoriteToggleAction(viewModel, id.toInt(), clickedView, 1).perform()
                        }
                    }
                } else if (isFavoriteEnabled && !location.isFavorite) {
                    val clickedView = view!!
                    val id = location.stationId
                    if (id != null) {
                        viewModel.viewModelScope.launch {
                            FavoriteToggleAction(viewModel, id.toInt(), clickedView, 0).perform()
                        }
                    }
                }
            }
            18 -> {
                (target as ChargeAtHomeFragment).drawerController.trigger()
            }
            20 -> {
                val viewModel = target as FinderSearchViewModel
                // The reset callback runs first, then the results are cleared, and only then is
                // the state marked COMPLETED.
                viewModel.onClearText.invoke()
                viewModel.resultsAdapter.updateItems(null, emptyList())
                viewModel.updateState(LoadState.COMPLETED)
            }
            21 -> {
                val activity = target as OperatorFilterActivity
                // The operator-info dialog's button: stores that the info is not to be shown
                // again. If that fails, it is logged and the dialog is still dismissed. Dismissing
                // with allowed state loss avoids an exception after the state has been saved.
                try {
                    (activity.viewModel as OperatorFilterViewModel).operatorTracker.execute(false)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                activity.infoDialog?.dismissAllowingStateLoss()
            }
            22 -> {
                val model = target as OperatorFilterViewModel
                // The query is cleared before the keyboard is closed.
                model.searchQuery.value = ""
                model.sendEvent(CloseKeyboardFromActivityEvent())
            }
            23 -> {
                val viewModel = target as DialogViewModel
                // onConfirm always runs. The config action runs after it, only if one is set.
                viewModel.onConfirm.invoke()
                viewModel.dialogConfig.onConfirmAction?.invoke()
            }
        }
    }
}
