/*
 * Runs one of five behaviours for a three-argument call, picked by switch: evaluating an
 * experiment, checking types and returning false, refreshing the route-planning screen's summary
 * after a route result, forwarding two arguments to a two-argument function, or starting a drag
 * with a custom shadow. Each branch casts its arguments and the receiver to the types it needs, so
 * a wrong type fails with ClassCastException.
 */
package app.experiment

import android.view.View
import audience.EvaluationContext
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel
import dragdrop.DragShadowBuilder
import formatting.ResourceDurationFormatter
import geometry.Size
import java.text.NumberFormat
import java.util.Arrays
import kotlin.coroutines.Continuation
import platform.ComposeHostView
import platform.DragStarter
import routeplanning.RoutePlanningScreen
import routeplanning.ShowRouteSummary
import selection.SelectedLocation
import unit.Density

/**
 * Bound function reference with three parameters; [switch] selects which target is invoked.
 */
class BoundFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switch: Int,
) : kotlin.jvm.internal.o_2(arity, flags, owner, receiver, name, signature),
    Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (switch) {
            0 -> {
                val experiment = p1 as Experiment
                val context = p2 as EvaluationContext
                val continuation = p3 as Continuation<*>
                // The receiver is the evaluator, and the continuation is passed through; whatever
                // evaluate returns is returned as is.
                return ExperimentEvaluator.evaluate(receiver as ExperimentEvaluator, experiment, context, continuation)
            }

            1 -> {
                p1 as Experiment
                p2 as EvaluationContext
                p3 as Continuation<*>
                receiver as ExperimentEvaluator
                // Only checks the argument and receiver types, then returns false without
                // evaluating anything.
                return false
            }

            2 -> {
                // p1 says whether a route exists; p2 and p3 are the nullable distance and
                // duration.
                val hasRoute = p1 as Boolean
                val distanceMeters = p2 as Int?
                val durationSeconds = p3 as Int?
                val screen = receiver as RoutePlanningScreen
                val model: RoutePlanningViewModel = screen.viewModel()
                val map = screen.mapHost().googleMap
                // Read before the summary is updated; with no map the type falls back to 0, and it
                // is set on the view model further down.
                val mapType = if (map != null) map.mapType else 0
                val routeSummaryVisible = model.routeSummaryVisible
                // The summary is shown only when the setting is on, a route exists and both
                // distance and duration are positive; in every other case it is hidden.
                if (model.settings.showRouteSummary.value as Boolean && hasRoute &&
                    distanceMeters != null && distanceMeters > 0 &&
                    durationSeconds != null && durationSeconds > 0
                ) {
                    // Distance arrives in metres and is shown in kilometres with one decimal.
                    val parts = arrayOfNulls<String>(2)
                    val distance = distanceMeters.toFloat()
                    val kilometerUnit = model.getString(R.string.unit_kilometer)
                    val numberFormat = NumberFormat.getInstance()
                    numberFormat.minimumFractionDigits = 1
                    numberFormat.maximumFractionDigits = 1
                    // For 12345 m this formats 12.345 with one fraction digit as "12.3" (separator
                    // per default locale), then the kilometre string is appended.
                    parts[0] = numberFormat.format((distance / 1000.0f).toDouble())
                    parts[1] = kilometerUnit
                    val distanceText = "${parts[0]} ${parts[1]}"

                    // Duration arrives in seconds and is shown as hours and minutes.
                    val args = arrayOfNulls<Any>(2)
                    val seconds = durationSeconds.toLong()
                    val formatter = model.durationFormatter as ResourceDurationFormatter
                    // Integer division truncates: 3725 s gives 62 minutes, so 1 hour and 2
                    // minutes, and the 5 leftover seconds are dropped.
                    val totalMinutes = seconds / 60
                    val hours = totalMinutes / 60
                    val minutes = totalMinutes % 60
                    val pattern = formatter.context.getString(R.string.date_format_hours_minutes_duration)
                    args[0] = hours
                    args[1] = minutes
                    val durationText = String.format(pattern, *Arrays.copyOf(args, 2))

                    // Visibility, distance and duration are all set before the ShowRouteSummary
                    // event is sent.
                    routeSummaryVisible.set(true)
                    model.routeDistance.set(distanceText)
                    model.routeDuration.set(durationText)
                    model.sendEvent(ShowRouteSummary.instance)
                } else {
                    routeSummaryVisible.set(false)
                }
                // The map type read earlier is written back on every call, whether or not the
                // summary is shown.
                model.setMapType(mapType)
                if (hasRoute) {
                    // When a route exists, the screen shows the currently selected location, if
                    // there is one, passing false to showLocation.
                    val selected = screen.mapHost().selection.value as SelectedLocation?
                    val location = if (selected != null) selected.location else null
                    if (location != null) {
                        screen.showLocation(location, false)
                    }
                }
                return Unit
            }

            3 -> {
                p3 as Continuation<*>
                // Only p1 and p2 reach the receiver function; p3 must be a continuation but is not
                // passed on.
                return (receiver as Function2<Any?, Any?, Any?>).invoke(p1, p2)
            }

            else -> {
                // p1 must be null; any non-null value is rejected with ClassCastException.
                if (p1 != null) {
                    throw ClassCastException()
                }
                val size = (p2 as Size).packedValue
                val drawBlock = p3 as Function1<Any?, Unit>
                val view: View = receiver as ComposeHostView
                val resources = view.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale
                // Density is built from the view's display density and font scale and handed to
                // the shadow builder with the packed size and draw block.
                val densityValues = Density(density, fontScale)
                val shadowBuilder = DragShadowBuilder(densityValues, size, drawBlock)
                return DragStarter.instance.startDrag(view, null, shadowBuilder)
            }
        }
    }
}
