package app.charge.ui

import app.chargingstations.model.GeoLocation
import app.chargingstations.model.ViewPort
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import places.SelectedPlace

/**
 * The cases of the R8-merged MultiActionHandler (app/charge/ui/MultiActionHandler.kt) that the app builds: 8 (a
 * fetched place becomes the SelectedPlace a search waits for), 9 and 11 (the item key or content type of an indexed
 * list item), and the OkHttp callback. kind picks the branch and fixes what owner, target and argument must be.
 */
internal class MultiActionHandler(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?
) : (Any?) -> Any?, Callback {

    override fun invoke(argument: Any?): Any? {
        when (kind) {
            8 -> {
                val response = argument as FetchPlaceResponse
                val place = response.place
                val displayName = place.displayName
                val name = place.formattedAddress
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
                    (target as Continuation<SelectedPlace>).resumeWith(Result.failure(IllegalStateException("Fetched place is incomplete")))
                }
                return Unit
            }
            9 -> {
                val itemId = (argument as Number).toInt()
                val restored = (target as List<*>)[itemId]
                return (owner as (Any?, Any?) -> Any?).invoke(itemId, restored)
            }
            11 -> {
                val index = (argument as Number).toInt()
                val container = owner as (Any?, Any?) -> Any?
                val attributes = target as
                        List<*>
                val restored = attributes[index]
                return container.invoke(index, restored)
            }
            else -> {
                // The other kinds of the merged class are library code (see the header).
                throw IllegalStateException("MultiActionHandler kind $kind is not built")
            }
        }
    }


    override fun onFailure(call: Call, e: IOException) {
        // A cancelled call does not resume the continuation with its failure.
        if (call.isCanceled()) return
        return (target as CancellableContinuation<Any?>).resumeWith(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        // Any response resumes the continuation, whatever its status code.
        return (target as CancellableContinuation<Response>).resume(response)
    }

}
