/*
 * Routes a failed Places task to SearchErrorCoroutine on the controller's scope: kind 0, attached
 * to prediction searches, reports error 0, while any other kind, attached to place fetches, first
 * swaps in a fresh session token and then reports error 1.
 */
package app.carsearch

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.libraries.places.api.model.AutocompleteSessionToken

import kotlinx.coroutines.launch

internal class FailureHandler(
    private val kind: Int,
    private val controller: PlaceSearchController
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> controller.scope.launch { SearchErrorCoroutine(0, controller).run() }
            else -> {
                // Start a new autocomplete session after a failed place fetch
                controller.sessionTokenHolder.target = AutocompleteSessionToken.newInstance()
                controller.scope.launch { SearchErrorCoroutine(1, controller).run() }
            }
        }
    }
}
