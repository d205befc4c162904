package app.misc

import app.chargingstation.ui.StateRepository
import app.events2.SharedEvents
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.commons.model.AuthErrorDto
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The roles of the R8-merged TaggedHolder (TaggedHolder.kt) that the app uses, copied from it:
 * kind 8, the API response parser (primary: Gson, secondary: the account event bus), kind 13, an
 * event bus on a shared flow, and kind 14, a screen state on a state flow (primary: the writable
 * flow, secondary: its read-only view).
 *
 * kind decides what primary and secondary hold. Each method casts them for one kind, so calling it
 * on a holder of another kind throws ClassCastException.
 */
class TaggedHolder(
    @JvmField var kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : StateRepository {

    /**
     * Kind 13 builds a shared flow; other kinds leave both fields null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            13 -> {
                // No replay, one buffer slot, drop oldest. tryEmit always succeeds, but a value
                // not yet collected is replaced by the next one.
                val flow = MutableSharedFlow<Any?>(0, 1, BufferOverflow.DROP_OLDEST)
                primary = flow
                secondary = flow.asSharedFlow()
            }
        }
    }

    /**
     * Kind 14 keeps the writable flow in primary. getState reads the read-only view in secondary.
     */
    constructor(initial: Any?) : this(14, null, null) {
        val flow = MutableStateFlow(initial)
        primary = flow
        secondary = flow.asStateFlow()
    }

    companion object {
        /**
         * Unlike the default path, a successful reply with no body returns null here.
         */
        @JvmStatic
        fun <T> parseResponseAllowEmpty(holder: TaggedHolder, response: Response<T>): T? {
            return holder.parseResponse(response, false)
        }
    }

    /**
     * On a kind-13 holder this never suspends, because the buffer drops the oldest value.
     */
    suspend fun emit(value: Any?) {
        (primary as MutableSharedFlow<Any?>).emit(value)
    }

    override fun flow(): Flow<*> {
        return secondary as SharedFlow<*>
    }

    /**
     * emit of a kind-13 holder, as the repository interface names it.
     */
    override suspend fun update(event: Any?): Any? {
        emit(event)
        return Unit
    }

    /**
     * A 2xx reply returns its body, and a null body throws only when errorNullResponse is true
     * (null counts as false). A 302 returns its body. Every other code throws AuthException, whose
     * details may be null.
     */
    fun <T> parseResponse(response: Response<T>, errorNullResponse: Boolean?): T? {
        if (response.isSuccessful) {
            if (response.body() == null && errorNullResponse == true) {
                throw DataError.EmptyResponseException
            }
            return response.body()
        }
        if (response.code() == 302) {
            return response.body()
        }
        // On this path primary must be a Gson.
        val gson = primary as Gson
        val errorBody = response.errorBody()
        var authError: AuthErrorDto? = null
        if (errorBody != null) {
            try {
                // string() consumes the error body, so it can be read only once.
                val parsed = gson.fromJson(errorBody.string(), AuthErrorDto::class.java)
                if (parsed != null) {
                    val errorId = parsed.errorId
                    // errorId 12020 tells the account event bus (secondary) in GlobalScope, which
                    // isn't tied to any lifecycle.
                    if (errorId != null && errorId == 12020) {
                        val events = secondary as SharedEvents
                        GlobalScope.launch { events._events.emit(Unit) }
                    }
                    if (response.code() == 401) {
                        parsed.loginRequired = true
                    } else if (response.code() == 403) {
                        parsed.setAuthErrorForbidden()
                    }
                }
                // Gson gives null for blank input, which leaves authError null.
                authError = parsed
            } catch (e: Exception) {
                // Error body could not be read or parsed: derive the error from the status code
                if (response.body() == null) {
                    if (response.code() == 401) {
                        authError = AuthErrorDto(null, null, false, false, false, false, false, false, false, true, false)
                    } else if (response.code() == 403) {
                        authError = AuthErrorDto(null, null, false, false, false, false, false, false, false, false, true)
                    }
                }
            }
        }
        // Reached for every non-2xx, non-302 code, even when there is no error body.
        throw DataError.AuthException(authError)
    }
}
