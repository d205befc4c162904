/*
 * Routes clicks for many unrelated screens through one View.OnClickListener. The kind fixed at
 * construction picks a branch in onClick, and that branch casts target to the one type it expects.
 * The pairing of kind and target is therefore a contract with whoever builds the handler: a target
 * of the wrong type makes the cast throw ClassCastException on click. Branches leave message
 * screens and in-app message activities, open drawers, run search, toggle favourite stations,
 * drive the operator filter, confirm dialogs and toggle the feedback form's authentication types.
 * No state is kept beyond the two fields, so one instance serves repeated clicks.
 */
package app.feedback.send

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.accessmanagement.ProfileCheckFragment
import app.base.LoadState
import app.charging.stations.FavoriteToggleAction
import app.charging.stations.FavoritesViewModel2
import app.collector.ViewModelSuspendLambda
import app.dialog.DialogType
import app.dialog.DialogViewModel
import app.events.CloseKeyboardFromActivityEvent
import app.velrivio.VelriVioFragment
import app.reference.SearchFragment
import app.reference.SearchViewModel
import app.support3.TypedHolder
import app.ui11.ComposeUiHelpers
import sheet.BottomSheetController
import app.ui.fragment2.ChargeAtHomeFragment
import app.ui.screens2.AppUtils
import app.ui6.HinterUiModel
import airshipmessage.AirshipMessageFragment
import callbacks.MessageViewCallback
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterActivity
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterViewModel
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.views.HinterView
import com.bravara.lib.mobile_ui.views.SelectionFieldView
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.html.HtmlActivity
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import com.urbanairship.messagecenter.ui.view.MessageListView
import com.urbanairship.messagecenter.ui.view.MessageView
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import messagecenter.CallbackListener
import messages.MessageScreen
import operatorfilter.OperatorFilterStore

class ClickHandler : View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 23 have their own branch and any other value
     * falls to the last one.
     */
    val kind: Int
    /**
     * Its runtime type must match what the branch for kind casts it to, for example a
     * FeedbackViewModel for kind 0.
     */
    val target: Any

    /**
     * Builds a handler fixed to kind 14, which hides the container of the given HinterView; the
     * model argument is not stored.
     */
    constructor(lazyGlobal: HinterUiModel, view: HinterView) {
        this.kind = 14
        this.target = view
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The clicked view is read only by kinds 5, 6 and 17, and kind 17 needs it non-null whenever
     * favourites are enabled.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val viewModel = target as FeedbackViewModel
                val visibility = viewModel.authTypesVisibility
                // View.VISIBLE is 0, so a b of 0 sends View.GONE to the section with false for
                // loadingState, and any other b sends View.VISIBLE with true.
                val isVisible = visibility.b == 0
                visibility.f(if (isVisible) View.GONE else View.VISIBLE)
                viewModel.loadingState.f(!isVisible)
            }
            1 -> {
                val activity = (target as MessageCenterListFragment).activity
                // Kinds 1 and 2 act alike for the message list and single message fragments, and
                // do nothing while the fragment has no activity or dispatcher.
                if (activity != null) {
                    val dispatcher = activity.onBackPressedDispatcher
                    if (dispatcher != null) {
                        dispatcher.c.a()
                    }
                }
            }
            2 -> {
                val activity = (target as MessageCenterMessageFragment).activity
                if (activity != null) {
                    val dispatcher = activity.onBackPressedDispatcher
                    if (dispatcher != null) {
                        dispatcher.c.a()
                    }
                }
            }
            3 -> {
                val checkViewModel = (target as ProfileCheckFragment).checkViewModel
                // LOADING is set synchronously in the click, before the launched block gets a
                // chance to run.
                checkViewModel.updateLoadState(LoadState.LOADING)
                checkViewModel.coroutineScope.launch(block = ViewModelSuspendLambda(checkViewModel, null, 12))
            }
            4 -> {
                val activity = target as ModalActivity
                ModalActivity.o(activity)
                activity.finishAfterTransition()
            }
            5 -> {
                MessageListView.f((target as MessageListView), view)
            }
            6 -> {
                MessageListView.a((target as CallbackListener), view)
            }
            7 -> {
                val listener = (target as MessageView).b
                if (listener != null) {
                    val screen = (listener as MessageViewCallback).owner as MessageScreen
                    val value = screen.messageId
                    if (value != null) {
                        screen.viewModel.showMessage(value)
                    }
                }
            }
            // trySend does not suspend, so the click never waits; a Unit the channel cannot take
            // is dropped.
            8 -> {
                (target as ProducerScope<Unit>).trySend(Unit)
            }
            9 -> {
                // Kinds 9, 12 and 16 close the fullscreen, HTML and modal in-app message
                // activities the same way: j is called on f only when f is set, then the activity
                // finishes.
                val activity = target as FullscreenActivity
                activity.f?.j()
                activity.finish()
            }
            10 -> {
                (target as VelriVioFragment).drawerController.openDrawer()
            }
            11 -> {
                BottomSheetController.hideSheet((target as BottomSheetController))
            }
            12 -> {
                val activity = target as HtmlActivity
                activity.f?.j()
                activity.finish()
            }
            13 -> {
                // Opens the url_appstore string with an ACTION_VIEW intent; when no app can handle
                // it, startActivity throws and the exception is logged instead of ending the click
                // with a crash.
                val context: Context = target as MainActivity
                try {
                    context.startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.url_appstore)))
                    )
                } catch (e: Exception) {
                    x60.c_2.a.e(e, "Could not open view for app-store.")
                }
            }
            14 -> {
                (target as HinterView).hideContainer()
            }
            15 -> {
                (target as SelectionFieldView).showSelectionDialog()
            }
            16 -> {
                val activity = target as com.urbanairship.iam.adapter.modal.ModalActivity
                activity.f?.j()
                activity.finish()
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
                // The last argument to FavoriteToggleAction is 1 for a station already marked
                // favourite and 0 for one that is not. With favourites disabled or a null id,
                // nothing is launched.
                if (isFavoriteEnabled && location.isFavorite) {
                    val clickedView = view!!
                    val id = location.id
                    if (id != null) {
                        viewModel.viewModelScope.launch(
                            block = FavoriteToggleAction(viewModel, id.toInt(), clickedView, null, 1)
                        )
                    }
                } else if (isFavoriteEnabled && !location.isFavorite) {
                    val clickedView = view!!
                    val id = location.id
                    if (id != null) {
                        viewModel.viewModelScope.launch(
                            block = FavoriteToggleAction(viewModel, id.toInt(), clickedView, null, 0)
                        )
                    }
                }
            }
            18 -> {
                (target as ChargeAtHomeFragment).drawerController.openDrawer()
            }
            19 -> {
                val viewModel = (target as SearchFragment).viewModel
                // A missing view model makes the click a no-op; a null query is searched as the
                // empty string.
                if (viewModel != null) {
                    val query = viewModel.searchState.query
                    viewModel.search(query ?: "")
                }
            }
            20 -> {
                val viewModel = target as SearchViewModel
                // The reset callback runs before results are touched, and the load state is set to
                // COMPLETED last.
                viewModel.onReset.invoke()
                viewModel.results.b(null, d50.t_2.a)
                viewModel.updateLoadState(LoadState.COMPLETED)
            }
            21 -> {
                val activity = target as OperatorFilterActivity
                val store = (activity.getViewModel() as OperatorFilterViewModel).operatorFilterStore
                // A failing selection update is logged and still lets the dialog close;
                // dismissAllowingStateLoss lets the dismiss go through even after the activity
                // state was saved.
                try {
                    store.updateSelection(false)
                } catch (e: Exception) {
                    OperatorFilterStore.logError(e)
                }
                activity.dialog?.dismissAllowingStateLoss()
            }
            22 -> {
                val model = target as OperatorFilterViewModel
                // The query is cleared with an empty string, not null, before the keyboard close
                // event is sent.
                model.searchQuery.k("")
                model.sendEvent(CloseKeyboardFromActivityEvent())
            }
            23 -> {
                val viewModel = target as DialogViewModel
                // The view model's own onConfirm always runs; the configured onConfirmAction runs
                // after it, and only when set.
                viewModel.onConfirm.invoke()
                viewModel.dialogConfig.onConfirmAction?.invoke()
            }
            else -> {
                (target as AirshipMessageFragment).activity?.onBackPressed()
            }
        }
    }
}
