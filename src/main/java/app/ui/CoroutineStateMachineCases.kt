package app.ui

import actions.LogoutFragment
import androidx.car.app.OnScreenResultListener
import app.accessmanagement.findAccessManagementActivity
import app.auth.AuthManager
import app.base.ResultFinishingActivity
import app.retry2.FilterListScreen
import chargemap.auto.PointOfInterestScreen
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.delay

/**
 * The entry points of app/ui/CoroutineStateMachine.kt (an R8-merged group of suspend bodies) that
 * the running app reaches: 1, the sign-out of [LogoutFragment], and 8, the filtered station list of
 * the car's [PointOfInterestScreen]. entryPoint picks the body; it reads its inputs from savedA,
 * savedB and savedC.
 */
class CoroutineStateMachine private constructor(
    private val entryPoint: Int,
    private val savedA: Any?,
    private val savedB: Any?,
    private val savedC: Any?,
) {
    constructor(savedC: Any?, entryPoint: Int) : this(entryPoint, null, null, savedC)

    /**
     * Entry point 8: the station list for [activeFilter]; activeFilterPlugId is the list's title
     * (null for results that are a bare Filter, which keep the default title).
     */
    constructor(screen: PointOfInterestScreen, activeFilter: Filter, activeFilterPlugId: String?) :
        this(8, screen, activeFilter, activeFilterPlugId)

    /**
     * argument is not read by these entry points.
     */
    suspend operator fun invoke(argument: Any?): Any? {
        return when (entryPoint) {
            1 -> {
                val fragment = savedC as LogoutFragment
                // requireActivity throws when the fragment is not attached, so a detached fragment
                // skips sign-out entirely.
                if (!fragment.isAdded) {
                    return Unit
                }
                // AuthManager.logout ends the Auth0 session and stores the logged-out state.
                val result = runCatching { AuthManager.logout(fragment.requireActivity()) }
                if (result.isSuccess) {
                    fragment.factory?.invoke(Unit)
                    // -1 equals Activity.RESULT_OK.
                    fragment.findAccessManagementActivity()?.let { ResultFinishingActivity.finishWithResult(it, -1) }
                }
                // After a success there is no exception, so this returns. On failure, the profiles
                // are still cleared and the activity is finished.
                if (result.exceptionOrNull() == null) {
                    return Unit
                }
                fragment.factory?.invoke(Unit)
                fragment.findAccessManagementActivity()?.let { ResultFinishingActivity.finishWithResult(it, -1) }
                Unit
            }

            8 -> {
                val query = savedC as String?
                val filter = savedB as Filter
                val screen = savedA as PointOfInterestScreen
                // If this coroutine is cancelled during the 100 ms delay, no results are shown.
                delay(100L)
                val carContext = screen.carContext
                screen.pushScreen(
                    FilterListScreen(carContext, filter, query),
                    // The list reports "EmptyScreen" to open the detail filter, and
                    // "FilterListScreen" to be shown again with the same filter and title.
                    OnScreenResultListener { result ->
                        when (result) {
                            "EmptyScreen" -> screen.showEmptyState()
                            "FilterListScreen" -> screen.applyFilter(filter, query)
                        }
                    },
                )
                Unit
            }

            else -> Unit
        }
    }
}
