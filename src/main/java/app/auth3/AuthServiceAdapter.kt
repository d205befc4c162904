/*
 * Forwards each executeSuspend call to one request on the remote API's delegate, chosen by the
 * mode fixed at construction.
 */
package app.auth3

import app.remote2.DelegatingRemoteApi
import app.ui.helpers.ScreenComposables

class AuthServiceAdapter(
    private val authService: DelegatingRemoteApi,
    private val mode: Int
) : ScreenComposables() {
    // mode picks which service call handles the input
    override suspend fun executeSuspend(input: Any?): Any? {
        // Any mode except 1 casts input to a non-null String, so any other input throws; mode 1
        // ignores input.
        return when (mode) {
            0 -> authService.delegate.fetchText(input as String)
            1 -> authService.delegate.fetchCountries()
            else -> authService.delegate.getDocument(input as String)
        }
    }
}
