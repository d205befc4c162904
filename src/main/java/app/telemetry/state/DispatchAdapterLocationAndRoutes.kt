package app.telemetry.state

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsParam
import app.analytics.TrackingUtils
import app.base.LocationTracker
import app.base.RouteRenderer
import app.finder.FinderMapFragment
import app.inbox.InboxViewModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * The cases of the R8-merged adapter (app/telemetry/state/DispatchAdapter.kt) that the app reaches:
 * the location settings result (kind 10), the route polyline click (kind 12) and the message
 * center's pull-to-refresh (kind 21). Routes each
 * listener callback by [kind] to the captured [target].
 */
internal class DispatchAdapter(
    val target: Any?,
    val kind: Int
) : OnCompleteListener<LocationSettingsResponse>, GoogleMap.OnPolylineClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The tracker is not used; the activity becomes the target with kind 10.
     */
    constructor(tracker: LocationTracker, activity: Activity) : this(activity, 10)

    override fun onComplete(task: Task<LocationSettingsResponse>) {
        val activity = target as Activity?
        val state = if (task.isSuccessful) "enabled" else "disabled"
        // The status is reported for success and failure alike, before any resolution is tried.
        TrackingUtils.setUserProperty(AnalyticsParam.LOCATION, state)
        if (!task.isSuccessful) {
            val exception = task.exception
            if (exception != null && exception is ApiException &&
                exception.statusCode == 6 && activity != null
            ) {
                (exception as ResolvableApiException).startResolutionForResult(activity, 1)
            }
        }
    }

    /** Kind 21: a pull fetches the inbox in its own scope; the inbox's update then reloads the list. */
    override fun onRefresh() {
        val controller = target as InboxViewModel
        controller.scope.launch { controller.refreshAirship() }
    }

    override fun onPolylineClick(polyline: Polyline) {
        val routeMap = target as RouteRenderer
        val outlines = routeMap.highlightedSegments
        val polylines = routeMap.primarySegments
        // routes, polylines and outlines are parallel lists: one index refers to the same route in
        // all three.
        val index = polylines.indexOf(polyline)
        val route = routeMap.routes?.get(index)
        val outline = outlines[index]
        // Clicking the route that is already selected does nothing.
        if (route != routeMap.selectedRoute && route != null) {
            // The chosen entry is moved to the end of all three lists together, keeping them
            // aligned.
            routeMap.routes?.removeAt(index)
            routeMap.routes?.add(route)
            polylines.removeAt(index)
            polylines.add(polyline)
            outlines.removeAt(index)
            outlines.add(outline)
            routeMap.selectedRoute = route
            val panel = routeMap.routeCallback
            panel.onShowRouteDetails.invoke(true, route.distanceInMeters, route.durationInSeconds)
            panel.drawRoutes(panel.planningRoute, true, true, false)
            panel.onRouteEvent.invoke()
        }
    }
}
