/*
 * One adapter object implements many callback interfaces, storing a single untyped target and an
 * integer kind fixed at construction. Each callback casts target to the type it needs and, where
 * one interface serves several uses, branches on kind; a target of the wrong type fails the cast.
 * The callbacks cover HTTP responses, future resolvers and transforms, camera images, window
 * insets, Play services task results, polyline clicks and screen refreshes. The adapter keeps no
 * state of its own, so every effect lands on the target.
 */
package app.telemetry.state

import android.app.Activity
import android.content.IntentSender
import android.net.Uri
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.urbanairship.json.JsonException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import app.activity.ActivityRef
import app.callbacks.SuccessCallback
import app.camera3.CameraContext
import app.camera.CameraHolder
import app.camera.ZeroShutterLagControl
import app.channels.ChannelInfo
import app.dispatch5.CaptureCallbackHandle
import app.dispatch5.CaptureResult2
import app.functions.FutureFactory
import app.futures.FutureTransform
import app.http.ResultCallback
import app.insets.InsetsHolder
import app.intents.SenderRequest
import app.launcher.ResultLauncher
import app.logging.LogUtils
import app.parsing.LayoutParsers
import app.poi.PoiScreen
import app.preview.SurfaceProvider
import app.image.ValueSupplier
import app.refresh.RefreshingScreen
import app.requests.RequestHolder
import app.results.ResultListener
import app.base.LocationTracker
import app.routes.RouteMapController
import app.routing.RouteSelectionPanel
import app.screens.ScreenController
import app.telemetry.layout.ChargeEventHolder
import app.tracking.StatusTracker
import app.tracking.TrackedFeature
import app.urls.UrlBuilder
import app.wrappers.ActivityWrapper

/**
 * Routes each listener callback by [kind] to the captured [target].
 */
internal class DispatchAdapter(
    val target: Any?,
    val kind: Int
) : ResultCallback, OnApplyWindowInsetsListener, androidx.car.app.y_2,
    CallbackToFutureAdapter.Resolver<Any?>, CaptureCallbackHandle, ValueSupplier, FutureTransform,
    OnCompleteListener<Any?>, OnFailureListener, GoogleMap.OnPolylineClickListener, OnSuccessListener<Any?>,
    androidx.car.app.model.t_2, ResultListener {

    /**
     * Secondary form that stores activity as the target with kind 10.
     */
    constructor(tracker: LocationTracker, activity: Activity) : this(activity, 10)

    /**
     * Kind 8 decodes a channel id and other kinds decode a layout. A status counts as success only
     * when status / 100 is 2, so 200 through 299 pass while 199 and 300 do not.
     */
    override fun decodeResult(status: Int, headers: LinkedHashMap<*, *>, body: String): Any? = when (kind) {
        8 -> {
            val urlBuilder = target as UrlBuilder
            if (status / 100 == 2) {
                // The body is parsed and read for channel_id; a missing field raises JsonException
                // before any URL is built.
                val value = v30.m_2.b.c(body).q().b("channel_id")
                    ?: throw JsonException("Missing required field: 'channel_id'")
                // Reads the field as the requested type.
                val type: KClass<*> = String::class
                // Because type is fixed to String::class, the String branch is selected and
                // value.k() supplies the id.
                val channelId: String = when (type) {
                    String::class -> value.k()
                    CharSequence::class -> value.k()
                    Boolean::class -> value.b(false) as String
                    Long::class -> value.h(0L) as String
                    ULong::class -> value.h(0L).toULong() as String
                    Double::class -> value.c(0.0) as String
                    Float::class -> value.d(0.0f) as String
                    java.lang.Integer::class -> value.e(0) as String
                    UInt::class -> value.e(0).toUInt() as String
                    v30.b_2::class -> value.m() as String
                    v30.e_2::class -> value.n() as String
                    v30.m_2::class -> value as String
                    else -> throw JsonException("Invalid type 'String' for field 'channel_id'")
                }
                (urlBuilder.uriBuilder as Uri.Builder?)?.appendPath(channelId)
                // The id has already been appended as a path segment when uriBuilder is non-null,
                // so the built URL includes it.
                val url = urlBuilder.buildUrl().toString()
                ChannelInfo(channelId, url)
            } else {
                // A non-2xx response yields null rather than an exception.
                null
            }
        }

        else -> {
            // The store's state is rewritten to ErrorState on failure, keeping the current
            // identifier.
            val store = (target as ChargeEventHolder).store
            if (status / 100 == 2) {
                try {
                    LayoutParsers.parse(v30.m_2.b.c(body).q())
                } catch (e: Exception) {
                    // Records the parse failure in the state before rethrowing, so observers see
                    // the error and the caller still gets the exception.
                    store.state.update { current ->
                        ErrorState(current.identifier, AppStatus.Error)
                    }
                    throw e
                }
            } else {
                // Example: status 503 gives 503 / 100 = 5, so the state becomes ErrorState holding
                // IdleStateHolder(503) and null is returned.
                val error = IdleStateHolder(status)
                store.state.update { current ->
                    ErrorState(current.identifier, error)
                }
                null
            }
        }
    }

    /**
     * Delegates to the target function, whose result must be a ListenableFuture for the cast to
     * succeed.
     */
    override fun apply(input: Any?): ListenableFuture<*> =
        (target as FutureFactory).invoke(input) as ListenableFuture<*>

    override fun get(): Any {
        val holder = target as ActivityRef
        // Each call wraps the target's current activity in a new ActivityWrapper.
        return ActivityWrapper(holder.value as Activity)
    }

    /**
     * Kind 21 refreshes asynchronously in the controller's scope, while other kinds mark
     * refreshing active and reload synchronously.
     */
    override fun c() {
        when (kind) {
            21 -> {
                val controller = target as ScreenController
                controller.scope.launch { controller.refresh() }
            }

            else -> {
                val screen = target as RefreshingScreen
                screen.refreshing.setActive(true)
                screen.reload()
            }
        }
    }

    override fun onImageAcquired(source: CaptureResult2) {
        val control = target as ZeroShutterLagControl

        try {
            val image = source.acquireLatest()

            // No available image is not an error, and the call simply returns.
            if (image == null) {
                return
            }

            control.imageBuffer.enqueue(image)
        } catch (e: IllegalStateException) {
            // An IllegalStateException from acquiring is logged and swallowed, so it never reaches
            // the caller.
            LogUtils.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    /**
     * The return value serves as the future's debug tag in CallbackToFutureAdapter; kind 4
     * delegates both the wiring and the tag to CameraContext.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
        4 -> CameraContext.attachCompleter(target as CameraContext, completer)
        6 -> {
            val holder = target as CameraHolder
            // The completer goes to fetchAvailability on the holder's executor, so the future is
            // completed from there and not in this call.
            holder.executor.execute { holder.fetchAvailability(completer) }
            "FetchData for CameraAvailability"
        }

        13 -> {
            val provider = target as SurfaceProvider
            // The completer is stored in nextFrameCompleter, and this method does not complete it.
            provider.nextFrameCompleter.set(completer)
            "textureViewImpl_waitForNextFrame"
        }

        else -> {
            val holder = target as RequestHolder
            holder.completer = completer
            "RequestCompleteListener[" + holder + "]"
        }
    }

    override fun onResult(result: Any?) {
        val screen: androidx.car.app.z_2 = target as PoiScreen
        // Only a Boolean true acts; null, false and any other type are ignored.
        if (result != null && result is Boolean && result == true) {
            screen.d().c("PointOfInterestsScreen")
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val holder = target as InsetsHolder
        val listeners = holder.listeners
        // The visible insets for both masks are combined into one value, and the next step does
        // the same while ignoring visibility.
        val visibleInsets = g6.d_2.b(insets.getInsets(519), insets.getInsets(64))
        val stableInsets = g6.d_2.b(
            insets.getInsetsIgnoringVisibility(519),
            insets.getInsetsIgnoringVisibility(64)
        )
        // Listeners are notified only when either combined value changed, so repeated identical
        // insets dispatch nothing.
        if (visibleInsets != holder.insets || stableInsets != holder.ignoringVisibilityInsets) {
            holder.insets = visibleInsets
            holder.ignoringVisibilityInsets = stableInsets
            // Walks from the last listener to the first, giving each both values before calling
            // its dispatch.
            for (i in listeners.size - 1 downTo 0) {
                val listener = listeners[i]
                listener.insets = visibleInsets
                listener.ignoringVisibilityInsets = stableInsets
                listener.dispatch()
            }
        }
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
        val activity = target as Activity?
        val state = if (task.isSuccessful) "enabled" else "disabled"
        StatusTracker.report(TrackedFeature.LOCATION, state)
        if (!task.isSuccessful) {
            val exception = task.exception
            // Resolution starts only for an ApiException with status code 6 and a non-null
            // activity, using request code 1; any other failure is only reported as disabled.
            if (exception != null && exception is ApiException &&
                exception.statusCode == 6 && activity != null
            ) {
                (exception as ResolvableApiException).startResolutionForResult(activity, 1)
            }
        }
    }

    override fun onFailure(e: Exception) {
        val launcher = target as ResultLauncher
        // Only resolvable exceptions launch the resolution intent, and other exceptions are
        // ignored.
        if (e is ResolvableApiException) {
            try {
                val resolution = e.resolution
                val intentSender = resolution.intentSender
                launcher.launch(SenderRequest(intentSender, null, 0, 0))
            } catch (ignored: IntentSender.SendIntentException) {
                // The resolution could not be started; nothing else to do.
            }
        }
    }

    override fun onPolylineClick(polyline: Polyline) {
        val routeMap = target as RouteMapController
        val outlines = routeMap.outlinePolylines
        val polylines = routeMap.polylines
        // The clicked polyline's index is used for routes, polylines and outlines alike, so the
        // three lists must stay aligned by position.
        val index = polylines.indexOf(polyline)
        val route = routeMap.routes?.get(index)
        val outline = outlines[index]
        // Selecting the route that is already selected, or an index with no route, changes
        // nothing.
        if (route != routeMap.selectedRoute && route != null) {
            // Example: routes [A, B, C] with B clicked at index 1 become [A, C, B], and the
            // polyline and outline lists are reordered the same way.
            routeMap.routes?.removeAt(index)
            routeMap.routes?.add(route)
            polylines.removeAt(index)
            polylines.add(polyline)
            outlines.removeAt(index)
            outlines.add(outline)
            routeMap.selectedRoute = route
            val panel = routeMap.listener as RouteSelectionPanel
            panel.onShowRouteDetails.invoke(true, route.summary, route.details)
            panel.updateSheet(panel.sheetState, true, true, false)
            panel.onRouteSelected.invoke()
        }
    }

    override fun onSuccess(result: Any?) {
        val callback = target as SuccessCallback
        // Every kind, whether 15, 16, 17 or any other, passes the result straight to the callback.
        when (kind) {
            15 -> callback.invoke(result)
            16 -> callback.invoke(result)
            17 -> callback.invoke(result)
            else -> callback.invoke(result)
        }
    }
}
