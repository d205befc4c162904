/*
 * Packs many small callbacks into one class. The constructor's kind picks which branch invoke
 * runs, and owner and target carry that branch's captured objects, cast to the types the branch
 * expects. A kind paired with the wrong owner or target types fails with ClassCastException at the
 * first cast, and any kind above 12 falls to the else branch. The same object also serves as an
 * OkHttp Callback, where target must be a CancellableContinuation that onResponse resumes with the
 * response and onFailure with the error.
 */
package app.charge.ui

import androidx.work.impl.WorkerStoppedException
import app.caltetec.DispatchingFunction
import app.chargingstations.model.GeoLocation
import app.chargingstations.model.ViewPort
import app.cache.EditSession
import app.connection.ConnectionState
import app.connection.ObservableWaiter
import app.coroutines2.MutableValueHolder
import app.dispatch6.KeyCodes
import app.dispatch6.TextLayout
import app.dispatch6.TextSelectionMode
import app.textselection.handles.RouteTracker
import app.ui.ColorTokenMarker
import app.ui.RetryGate
import app.ui.composables.IconButtonUiModel
import app.ui.compose5.ProgressHolder
import app.ui13.DisposableHandle2
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.common.util.concurrent.ListenableFuture
import java.io.IOException
import keyinput.KeyEventUtils
import keyinput.KeyEventWrapper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import navigation.TextStyle
import navigation.TextStyleCursor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import operator.ui.Operator2
import places.SelectedPlace
import requests.RequestEntry
import requests.RequestEvent
import requests.RequestIds

internal class MultiActionHandler(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?
) : (Any?) -> Any?, Callback {

    override fun invoke(argument: Any?): Any? {
        // Key-handling branches and kind 0 return a Boolean, index branches return the delegate's
        // result, and the rest return Unit.
        when (kind) {
            0 -> {
                val holder = target as MutableValueHolder<Boolean>
                // When the gate reports active, the holder is left untouched. Either way the
                // result is false.
                if (((owner as ColorTokenMarker) as RetryGate).isActive()) {
                    return false
                }
                holder.value = false
                return false
            }
            1 -> {
                val flag = argument as Boolean
                val callback = owner as (IconButtonUiModel) -> Unit
                val item = target as IconButtonUiModel
                // The callback receives a copy of the item with only its selected flag set from
                // the argument.
                callback.invoke(item.copy(selected = flag))
                return Unit
            }
            2 -> {
                val startedLogger = owner as EditSession
                val deferred = target as CancellableContinuation<*>
                // The removal is done under the session's holder lock, so it is serialised with
                // other code that locks the same object before touching the payload list.
                synchronized(startedLogger.holder) {
                    val list = startedLogger.payload as ArrayList<Any?>
                    list.remove(deferred)
                }
                return Unit
            }
            3 -> {
                val invoked = argument as Boolean
                val orientation = owner as (Operator2, Boolean) -> Unit
                val rect = target as Operator2
                orientation.invoke(rect, invoked)
                return Unit
            }
            4 -> {
                // The argument is an index into target, and an index outside the list throws
                // IndexOutOfBoundsException.
                val index = (argument as Number).toInt()
                return (owner as (Any?) -> Any?).invoke((target as List<*>)[index])
            }
            5 -> {
                val keyEvent = (argument as KeyEventWrapper).event
                val handles = owner as TextLayout
                // The event is consumed only in Selection mode, for key code 4, when keyKind
                // returns 1. The selection is then cleared with null and true is returned, while
                // every other case returns false.
                return if (handles.mode == TextSelectionMode.Selection && keyEvent.keyCode == 4) {
                    val keyKind = KeyEventUtils.keyKind(keyEvent)
                    if (keyKind == 1) {
                        val tracker = target as RouteTracker
                        tracker.clearSelection(null)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            6 -> {
                val event = (argument as KeyEventWrapper).event
                val navigator = owner as TextStyle
                val device = event.device
                // Events from a device that lacks source 513, or from a virtual device whose event
                // source is not 33554433, are rejected before any key is examined.
                if (device == null || !device.supportsSource(513)) {
                    return false
                }
                if (device.isVirtual && event.source != 33554433) {
                    return false
                }
                // Only keyKind 2 is handled, and source 257 is excluded. Key codes 19 to 22 map to
                // cursor moves 5, 6, 3 and 4. Key code 23 disposes the layout's handle when one is
                // set and returns true even when none is.
                if (KeyEventUtils.keyKind(event) == 2) {
                    if (event.source == 257) {
                        return false
                    }
                    return when {
                        KeyCodes.matches(19, event) -> (navigator as TextStyleCursor).move(5, true)
                        KeyCodes.matches(20, event) -> (navigator as TextStyleCursor).move(6, true)
                        KeyCodes.matches(21, event) -> (navigator as TextStyleCursor).move(3, true)
                        KeyCodes.matches(22, event) -> (navigator as TextStyleCursor).move(4, true)
                        KeyCodes.matches(23, event) -> {
                            val shortcuts = target as TextLayout
                            val shortcutHandler = shortcuts.disposable
                            if (shortcutHandler != null) {
                                (shortcutHandler as DisposableHandle2).dispose()
                            }
                            true
                        }
                        else -> {
                            return false
                        }
                    }
                }
                return false
            }
            7 -> {
                // Detaches target from the connection state's observers.
                val observer = target as ObservableWaiter
                (owner as ConnectionState).deleteObserver(observer)
                return Unit
            }
            8 -> {
                val response = argument as FetchPlaceResponse
                val place = response.place
                val displayName = place.displayName
                val name = place.formattedAddress
                // Despite the names, name holds the formatted address and address holds the
                // coordinates, which become a LatLng. The viewport's two corners become
                // GeoLocation values.
                val address = place.location
                val viewport = place.viewport
                val southwest = viewport?.southwest
                val northeast = viewport?.northeast
                // If any of these fields is missing, the continuation is resumed with a failure.
                if (displayName != null && name != null && address != null && southwest != null && northeast != null) {
                    (target as Continuation<SelectedPlace>).resume(
                        SelectedPlace(
                            displayName,
                            name,
                            LatLng(address.latitude, address.longitude),
                            ViewPort(
                                GeoLocation(southwest.latitude, southwest.longitude),
                                GeoLocation(northeast.latitude, northeast.longitude)
                            )
                        )
                    )
                } else {
                    (target as Continuation<SelectedPlace>).resumeWith(
                        Result.failure(IllegalStateException("Place is missing required fields"))
                    )
                }
                return Unit
            }
            9 -> {
                // Works like kind 4, but the delegate receives both the index and the element. For
                // argument 2 it calls the function with 2 and target[2].
                val itemId = (argument as Number).toInt()
                val restored = (target as List<*>)[itemId]
                return (owner as DispatchingFunction).invoke(itemId, restored)
            }
            10 -> {
                val event = argument as RequestEvent
                // The id is read and incremented under RequestIds.lock, so concurrent calls each
                // get a distinct id. If nextId holds 7, this entry gets 7 and nextId becomes 8.
                val requestId = synchronized(RequestIds.lock) {
                    val id = RequestIds.nextId
                    RequestIds.nextId = id + 1
                    id
                }
                // owner and target become the entry's two callbacks, in that order.
                return RequestEntry(
                    requestId,
                    event,
                    owner as (Any) -> Unit,
                    target as (Any) -> Unit
                )
            }
            11 -> {
                // Same as kind 9, but the delegate is a plain two-argument function.
                val index = (argument as Number).toInt()
                val container = owner as (Any?, Any?) -> Any?
                val attributes = target as
                        List<*>
                val restored = attributes[index]
                return container.invoke(index, restored)
            }
            12 -> {
                // The try expression yields Unit whether cancel returns or throws.
                return try {
                    val call = owner as RealCall
                    call.cancel()
                } catch (e: Throwable) {
                    // Failures while cancelling are ignored.
                }
            }
            else -> {
                // For a WorkerStoppedException, its reason is stored only while progress still
                // holds -256, so a reason already recorded is kept. The future is then cancelled
                // with false, so a running task is not interrupted.
                val cause = argument as Throwable?
                if (cause is WorkerStoppedException) {
                    val `object` = owner as ProgressHolder
                    (`object`.progress).compareAndSet(-256, cause.reason)
                }
                val status = target as ListenableFuture<*>
                status.cancel(false)
                return Unit
            }
        }
    }


    override fun onFailure(call: Call, e: IOException) {
        // A failure on a call that is already cancelled is dropped, and this callback leaves the
        // continuation unresumed.
        if ((call as RealCall).isCanceled()) return
        return (target as CancellableContinuation<Any?>).resumeWith(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        // The response is passed on as it is, and this callback neither reads nor closes it.
        return (target as CancellableContinuation<Response>).resume(response)
    }

}
