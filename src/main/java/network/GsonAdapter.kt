package network

import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.commons.model.AuthErrorDto
import com.google.gson.Gson
import retrofit2.Response

/**
 * Error handler of the repositories behind the account endpoint: turns a failed response into
 * the data layer's AuthException, with the backend's error body when it sent one.
 */
class GsonAdapter(private val gson: Gson) {

    /**
     * Never returns. A 401 marks the error as needing a login and a 403 as forbidden; when the
     * error body can't be read, those two codes still give an error with just that flag.
     */
    fun throwApiError(response: Response<*>): Nothing {
        var authError: AuthErrorDto? = null
        val errorBody = response.errorBody()
        if (errorBody != null) {
            try {
                // Gson gives null for a blank body, which leaves authError null.
                authError = gson.fromJson(errorBody.string(), AuthErrorDto::class.java)
                if (response.code() == 401) {
                    authError?.setRequiresLogin(true)
                } else if (response.code() == 403) {
                    authError?.setAuthErrorForbidden()
                }
            } catch (e: Exception) {
                // An unreadable or unparseable body: the error carries only the flag of a 401 or 403.
                if (response.code() == 401) {
                    authError = AuthErrorDto(loginRequired = true)
                } else if (response.code() == 403) {
                    authError = AuthErrorDto(forbidden = true)
                }
            }
        }
        throw DataError.AuthException(authError)
    }
}
