/*
 * Packs a receiver, an integer position and a payload into a no-argument Thunk whose invoke
 * branches on mode. The two typed constructors fix mode to 2 or 3, and the general constructor
 * takes any mode, which is the only way to reach mode 0, mode 1 and the fallback. Invoke casts
 * receiver and payload to the types its branch expects. Mode 1 and the fallback return a value,
 * and the other modes act on the receiver and return Unit.
 */
package app.ui.lambdas

import app.coroutines2.ComposeState
import app.coroutines2.MutableValueHolder
import app.functions.Thunk
import app.http2.FavoritesListener
import app.http2.StreamErrorCode
import app.ui.widgets.ChargingStatus
import widget.ScrollListenerHolder
import java.io.IOException
import kotlin.jvm.functions.Function1
import kotlinx.serialization.internal.EnumDescriptor

class DispatchingThunk : Thunk {
    val receiver: Any?
    val position: Int
    val payload: Any?

    val mode : Int
    
    constructor(receiver: MutableValueHolder,payload: Function1<Int,Unit>, position: Int) {
        mode = 2

        this.payload = payload
        this.position = position
        this.receiver = receiver
    }

    constructor(receiver: Any?,position: Int,mode:Int,payload: Any?)   {
        this.mode = mode
        this.position = position
        this.receiver = receiver
        this.payload = payload
    }
    
    constructor(receiver: FavoritesListener,position: Int,payload: StreamErrorCode) {
        mode = 3

        this.receiver = receiver
        this.position = position
        this.payload = payload
    }
    
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val visibilityState = receiver as MutableValueHolder
                val intState = payload as ComposeState
                // Example: a stored false flips to true, so 100 is set; a stored true flips to
                // false, so position is set.
                val flag = visibilityState.value as Boolean

                visibilityState.value = !flag

                val page = if (visibilityState.value as Boolean) 100 else position

                intState.setIntValue(page)
            }

            1 -> {
                val pager = receiver as ChargingStatus

                val previousPosition = pager.value
                val aScroll = payload as ScrollListenerHolder
                val bScroll = aScroll.isInternalScroll
                return "ThomasPager RecyclerView IDLE position=$position previousPosition=$previousPosition isInternalScroll=$bScroll"
            }
            2 -> {
                val flag = payload as Function1<Int,Unit>
                val l = receiver as MutableValueHolder

                // The holder is cleared before the callback runs, so the callback already sees
                // false.
                l.value = false
                flag.invoke(position)
            }


            3 -> {
                val listener = receiver as FavoritesListener
                val responseId = position
                val b = payload as StreamErrorCode

                try {
                    // Only an IOException is caught; other exceptions from resetStream propagate
                    // to the caller.
                    listener.writer.resetStream(responseId, b)
                } catch (e: IOException) {
                    val protocolError = StreamErrorCode.PROTOCOL_ERROR
                    // On a failed reset, the listener is closed with PROTOCOL_ERROR passed for
                    // both codes, together with the cause.
                    listener.close(
                        protocolError,
                        protocolError, e
                    )
                }
            }
            else -> {
                // Any mode other than 0 to 3 falls here, with receiver cast to String and payload
                // cast to EnumDescriptor.
                val employeeName = receiver as String
                val descriptor = payload as EnumDescriptor

                return EnumDescriptor.d(position,employeeName,descriptor)
            }
        }
        
        return Unit
    }

}
