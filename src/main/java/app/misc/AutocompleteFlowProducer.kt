/*
 * Runs one autocomplete query as a callback-driven channel producer. It builds the request from an
 * optional origin, the holder's current session token and the query, then sends each returned
 * prediction into the channel. Success closes the channel normally. Failure replaces the session
 * token, then closes with the exception. awaitClose keeps the producer suspended until one of
 * those closes happens or the collector cancels.
 */
package app.misc

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AutocompleteFlowProducer(
    private val latitude: Double?,
    private val longitude: Double?,
    private val session: PlacesSessionTokenHolder,
    private val query: String
) {

    suspend fun ProducerScope<AutocompletePrediction?>.produce() {
        // An origin is sent only when both coordinates are present; latitude 52.5 with a null
        // longitude sends none.
        val origin = if (latitude != null && longitude != null) {
            LatLng(latitude, longitude)
        } else null
        val request = FindAutocompletePredictionsRequest
            .builder()
            .setOrigin(origin)
            .setSessionToken(session.sessionToken)
            .setQuery(query)
            .build()
        val task = session.client.findAutocompletePredictions(request)
        val onSuccessListener = OnSuccessListener<FindAutocompletePredictionsResponse> { response ->
            for (prediction in response.autocompletePredictions) {
                // trySend is used because the listener is a plain callback that cannot suspend.
                trySend(prediction)
            }
            close()
        }
        val onFailureListener = OnFailureListener { ex ->
            session.sessionToken = AutocompleteSessionToken.newInstance()
            close(ex)
        }
        task.addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener)
        awaitClose {}
    }
}
