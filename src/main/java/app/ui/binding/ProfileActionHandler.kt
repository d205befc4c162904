/*
 * Turns a numbered profile action into a call on ProfileViewModel, so one lambda type can serve
 * many buttons. Most kinds dispatch a single event. Kind 3 starts a coroutine, kind 5 chooses
 * between reloading vehicle info and saving the profile, and kind 11 also logs an analytics event.
 * viewModel must be assigned before invoke() runs.
 */
package app.ui.binding

import analytics.AnalyticsLogger
import app.analytics.AnalyticsProvider
import androidx.lifecycle.viewModelScope
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import events.LoadProfileFromDatabase
import profile.NavigateToAskForProfileCreationEvent
import profile.NavigateToLogoutEvent
import profile.NavigateToNotificationsEvent
import profile.NavigateToOverviewEvent
import profile.NavigateToSettingsEvent
import profile.ProfileSaved
import events.ShowProfileDetailsEvent
import events.SkipDownloadProfileEvent
import events.dbDelete
import events.dbRetry
import kotlinx.coroutines.launch
import app.events.ConsumeFragmentBackPressEvent

/**
 * Dispatches the profile action selected by [kind] to [viewModel].
 */
class ProfileActionHandler(@JvmField val kind: Int) : () -> Any? {
    /**
     * Calling invoke() before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfileViewModel

    override fun invoke(): Any? {
        viewModel.run {
            when (kind) {
                0 -> dispatchEvent(ConsumeFragmentBackPressEvent())

                1 -> dispatchEvent(dbDelete)

                2 -> dispatchEvent(dbRetry)

                3 -> {
                    // Runs in viewModelScope, so the call is cancelled if the view model is
                    // cleared before it finishes.
                    viewModelScope.launch { showLoadingSpinner() }
                }

                4 -> dispatchEvent(LoadProfileFromDatabase)

                5 -> {
                    // Compares the shown alert title with a string resource. Equal text reloads
                    // vehicle info, passing a null identifier when there is no vehicle; otherwise
                    // ProfileSaved carries whether a session is present.
                    if (dashboardAlertTitle.value == stringProvider.getString(
                            R.string.profile_overview_dashboard_action_reload_car_info_title,
                        )
                    ) {
                        reloadCarInfo(vehicle?.vehicleIdentifier)
                    } else {
                        dispatchEvent(ProfileSaved(session.current() != null))
                    }
                }

                6 -> dispatchEvent(SkipDownloadProfileEvent)

                7 -> dispatchEvent(NavigateToNotificationsEvent)

                8 -> dispatchEvent(NavigateToLogoutEvent)

                9 -> dispatchEvent(ShowProfileDetailsEvent)

                10 -> dispatchEvent(NavigateToAskForProfileCreationEvent(false))

                11 -> {
                    dispatchEvent(NavigateToSettingsEvent)

                    // The array has one entry, so this always picks FIREBASE. The event name is
                    // logged both through its service and through AnalyticsLogger.
                    val provider = arrayOf(AnalyticsProvider.FIREBASE)[0]
                    provider.service.logEvent(null, "downloadInvoice")
                    AnalyticsLogger.log("downloadInvoice", provider, null)
                }

                else -> dispatchEvent(NavigateToOverviewEvent)
            }
        }
        // Always returns null, so callers get no result.
        return null
    }
}
