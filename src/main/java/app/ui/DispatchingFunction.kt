/*
 * Runs one of many unrelated zero-argument actions through a single callable type. The constructor
 * stores a target object and an integer kind. Each call to invoke casts the target to the type
 * that kind expects and runs the matching branch. Branches that only cause side effects return
 * Unit; the rest return the value they compute. Kinds 0 to 28 each have their own branch, and any
 * other number falls through to the recommendation-refresh branch at the end. Kind 19 forwards to
 * another DispatchingFunction, which is what the secondary constructor builds.
 */
package app.ui

import app.access.AccessManagementFragment
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import callback.Callback
import checkbox.CheckableView
import com.bravara.ev.R
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarDetailsInfoRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaNavRoute
import com.bravara.lib.mobile_ui.autocharge.AutoChargeActivationActivity
import com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.NavRoute
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import com.urbanairship.messagecenter.ui.view.MessageListView
import app.feedback.send.FeedbackSendFragment
import fragments.FragmentExtensions
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import actions.LogoutFragment
import navigation.FragmentStackNavigator
import app.fragment.TransitionType
import orderflow.OrderFlowStepperFragment
import profile.ProfileOverviewContent
import app.accessmanagement.ProfileCheckViewModel
import recommendationui.RecommendationUiState
import score.ScoreView
import app.charging2.ChargingLocationDetailUiState
import stations.StationsResult
import status.ProfileCheckState
import app.analytics.AnalyticsProvider
import app.analytics.TrackingUtils
import validation.InputRequest

/** A zero-argument function whose behaviour is selected by [kind], acting on [target]. */
class DispatchingFunction(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * The view parameter is not stored. Only `other` is kept, under kind 19, so invoking this
     * instance runs other.invoke() and returns Unit.
     */
    constructor(view: MessageListView, other: DispatchingFunction) : this(other, 19)

    override fun invoke(): Any? {
        val receiver = target
        // The cast in each branch throws ClassCastException when the target does not match the
        // type that kind expects.
        return when (kind) {
            0 -> {
                val drawerState = receiver as DrawerStateHolder
                // An unset density makes requireNotNull throw IllegalArgumentException with the
                // message below, before the threshold is converted.
                val density = requireNotNull(drawerState.density) {
                    "The density on DrawerState ($drawerState) was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?"
                }
                density.a0(DrawerThreshold)
            }
            1 -> {
                (receiver as DismissHandler).onDismiss()
                Unit
            }
            2 -> (receiver as SheetStateHolder).sheetOffset
            3 -> {
                (receiver as ScreenState).visible
                Unit
            }
            4 -> {
                (receiver as androidx.lifecycle.i_2).m = null
                Unit
            }
            5 -> androidx.lifecycle.f1_2.i(receiver as androidx.lifecycle.s1_2)
            6 -> {
                val logoutFragment = receiver as LogoutFragment
                // Back navigation is ignored while the logout state is loading, so the screen
                // cannot be left in the middle of a logout.
                if (!logoutFragment.logoutViewModel.state.isLoading) {
                    logoutFragment.activity?.onBackPressed()
                }
                Unit
            }
            7 -> {
                // The fragment picked from the navigator's list by d50.o_2.y0 is resumed only when
                // that result is non-null.
                val fragment = d50.o_2.y0((receiver as FragmentStackNavigator).fragments()) as androidx.fragment.app.i0_2?
                fragment?.onResume()
                Unit
            }
            8 -> {
                (receiver as FeedbackSendFragment).loadingDialog = null
                Unit
            }
            9 -> {
                (receiver as ProfileOverviewContent).lifecycleOwnerNavigator.navigateUp()
                Unit
            }
            10 -> {
                // The argument holds a JSON string. If it is missing, IllegalStateException is
                // thrown; if it is malformed, decoding with the NavRoute serializer fails.
                val startDestination = (receiver as OrderFlowStepperFragment).requireArguments().getString("arg_start_destination")
                    ?: throw IllegalStateException("Missing startDestination argument")
                Json.decodeFromString(NavRoute.serializer(), startDestination)
            }
            11 -> {
                val fragment = receiver as b40.f_2
                val layout: SlidingPaneLayout = fragment.r()
                b40.d_2(fragment, layout)
            }
            12 -> (receiver as MessageCenterListFragment).requireContext()
                .getSystemService("accessibility") as AccessibilityManager
            13 -> {
                (receiver as c40.c_2).b.invoke()
                Unit
            }
            14 -> {
                val profileCheckViewModel = receiver as ProfileCheckViewModel
                // The state is set to LOADING synchronously, before the coroutine starts, so the
                // loading state is visible before checkProfile begins.
                profileCheckViewModel.setState(ProfileCheckState.LOADING)
                profileCheckViewModel.scope.launch { profileCheckViewModel.checkProfile() }
                Unit
            }
            15 -> {
                (receiver as Callback).invoke()
                Unit
            }
            // The mapping is exhaustive with no else branch, so each of the four enum values gets
            // a fixed index from 0 to 3.
            16 -> when ((receiver as c0.b_2).a()) {
                e0.b_2.DYNAMIC_RANGE -> 0
                e0.b_2.FPS_RANGE -> 1
                e0.b_2.VIDEO_STABILIZATION -> 2
                e0.b_2.IMAGE_FORMAT -> 3
            }
            17 -> c40.l_2(receiver as MessageListView)
            18 -> MessageListView.d(receiver as c40.l_2)
            19 -> {
                (receiver as DispatchingFunction).invoke()
                Unit
            }
            20 -> "Validating input request " + (receiver as InputRequest)
            21 -> {
                val activity = receiver as AutoChargeActivationActivity
                // Falls back to an empty id when there are no current settings or no car is
                // selected.
                val selectedCarId = activity.mobCoreSettings.current()?.selectedCarId ?: ""
                val transaction = androidx.fragment.app.a_2(activity.supportFragmentManager)
                // The four animation values of SLIDE_HORIZONTAL (enter, exit, popEnter, popExit)
                // are copied onto the transaction before the fragment is added.
                val transitionType = TransitionType.SLIDE_HORIZONTAL
                transaction.b = transitionType.enter
                transaction.c = transitionType.exit
                transaction.d = transitionType.popEnter
                transaction.e = transitionType.popExit
                val accessManagementFragment = AccessManagementFragment()
                // Encoded with the AldeViaNavRoute serializer, so the reader must decode with
                // that same serializer.
                val startDestination = Json.encodeToString(AldeViaNavRoute.serializer(), CarDetailsInfoRoute(selectedCarId))
                FragmentExtensions.applyArguments(
                    accessManagementFragment,
                    yb.b_2.x("arg_car_selector_start_destination" to startDestination)
                )
                transaction.f(R.id.frame_fragment_container, accessManagementFragment, null)
                transaction.d(null)
                transaction.i()
                Unit
            }
            22 -> {
                val model = receiver as ChargingLocationDetailViewModel
                val bundle = Bundle()
                // The interaction is logged before the in-flight check, so taps that end up being
                // ignored are still tracked.
                bundle.putString("station_option", "favorisation")
                TrackingUtils.logEventWithBundle(bundle, "user_interaction")
                TrackingUtils.logEvent("nxnx4d", AnalyticsProvider.ADJUST)
                val stateHolder = model.stateHolder
                // Nothing is toggled while a favorite request is already running or when no
                // location is loaded. The flag is set before the coroutine is launched, so a
                // second tap in the meantime is ignored here.
                if (!(stateHolder.state as StateFlow<ChargingLocationDetailUiState>).value.isFavoriteRequestRunning) {
                    val location = model.location
                    if (location != null) {
                        val uiStates = stateHolder.mutableState as MutableStateFlow<ChargingLocationDetailUiState>
                        uiStates.update { uiState -> uiState.copy(isFavoriteRequestRunning = true) }
                        androidx.lifecycle.f1_2.j(model).launch { model.toggleFavorite(location) }
                    }
                }
                Unit
            }
            // Kinds 23 to 25 detach a listener by passing null to its setter.
            23 -> {
                (receiver as CheckableView).setCheckedChangeListener(null)
                Unit
            }
            24 -> {
                (receiver as View).setOnClickListener(null)
                Unit
            }
            25 -> {
                (receiver as ScoreView).setOnScoreSelectedListener(null)
                Unit
            }
            26 -> kotlin.jvm.internal.r_2.m(receiver as Array<Any?>)
            27 -> {
                val holder = (receiver as d8.k_2).i
                // These two checks throw IllegalStateException with the messages shown. The first
                // fails unless holder.b is true, and the second fails once the entry's lifecycle
                // state is DESTROYED. Only after both pass is the value read.
                check(holder.b) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
                }
                check((holder.k as androidx.lifecycle.f0_2).d != androidx.lifecycle.w_2.DESTROYED) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
                }
                (ga.e_2.o(holder.c as d8.k_2, (holder.n as Lazy<*>).value as androidx.lifecycle.o1_2, 4)
                    .a(g8.b_2::class) as g8.b_2).a
            }
            28 -> {
                val config = receiver as d9.h_2
                val name = config.b
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name is present and config.d is
                // true. For example, the name "x.db" becomes an absolute path under
                // noBackupFilesDir. Otherwise config.b, which may be null, is passed through
                // unchanged.
                if (name != null && config.d) {
                    // Place the database file in the no-backup directory
                    val file = File(config.a.noBackupFilesDir, name)
                    helper = d9.g_2(config.a, file.absolutePath, kb.c_2(16), config.c, config.e)
                } else {
                    helper = d9.g_2(config.a, config.b, kb.c_2(16), config.c, config.e)
                }
                // Write-ahead logging follows config.g and is set before the helper is returned.
                helper.setWriteAheadLoggingEnabled(config.g)
                helper
            }
            else -> {
                // This branch handles every kind outside 0 to 28. The loading flags are updated
                // first. The current stations and filter are then captured at call time and handed
                // to firstFetch in a coroutine on the station state's scope.
                val model = receiver as RecommendationViewModel
                val uiStates = model.stateHolder.mutableState as MutableStateFlow<RecommendationUiState>
                uiStates.update { it.copy(isLoading = true, selectableStationRemaining = false) }
                val stationState = model.stationState
                val currentStations = stationState.stations.state.value as StationsResult
                val filter: Filter = stationState.filterSource.provider.current()
                stationState.scope.launch { stationState.firstFetch(currentStations, filter) }
                Unit
            }
        }
    }
}
