package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.MXOResult.Failure
import com.zalbetia.mxo.internal.MXOResult.Success
import com.zalbetia.mxo.internal.designtime.objects.GrantType
import com.zalbetia.mxo.internal.designtime.toMXOFailure
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNetwork
import com.zalbetia.mxo.internal.toMxoException
import java.nio.charset.Charset

/**
 * The Retrofit implementation for the [AuthorizationService].
 *
 * If an API is called _once_ for a request, `suspend fun` is used instead of [Call] return objects.
 * All calls return an instance of [MXOResult].
 */
internal class AuthorizationRetrofit(
    private val api: AuthorizationApiRetrofit,
    private val base64: Base64,
    private val logger: Logger,
) : AuthorizationService {
    /**
     * The HTTP `Authorization` key/value header.
     *
     * @return The header string.
     */
    private fun createHeader(
        username: String,
        password: String,
    ): String {
        // HTTP Basic form: the credentials are joined with a colon, encoded as UTF-8 and then
        // Base64, so "a" and "b" give "Basic YTpi".
        val headerValue = "$username:$password"
        val headerBytes = headerValue.toByteArray(Charset.forName("UTF-8"))
        return "Basic ${base64.encodeToString(headerBytes)}"
    }

    /**
     * Performs an authorization request.
     *
     * This is a private suspendable method for use of performing the authorization and making decisions on the server response.
     *
     * @param username the client's username
     * @param password the client's password
     * @return An [MXOResult] instance.
     */
    private suspend fun performAuthorization(
        username: String,
        password: String,
    ): MXOResult<AuthToken, MXOException> {
        // The client-credentials grant type is sent together with the Basic header.
        return when (
            val response = api.authenticate(createHeader(username, password), GrantType.CLIENT_CREDENTIALS.value)
        ) {
            is HttpResponse.Success -> {
                val accessToken = response.body.accessToken
                // Both the access token and the token type must be present. Either one missing
                // gives the same system code, and only the message tells them apart.
                if (accessToken != null) {
                    val tokenType = response.body.tokenType
                    if (tokenType != null) {
                        Success(AuthToken.authToken(accessToken.value, tokenType.value))
                    } else {
                        Failure(
                            MXOException(null, SystemCodeAuthentication.PERFORM_LOGIN_FAILURE_MISSING_TOKEN_ERROR, "Missing Authentication Token"),
                        )
                    }
                } else {
                    Failure(
                        MXOException(null, SystemCodeAuthentication.PERFORM_LOGIN_FAILURE_MISSING_TOKEN_ERROR, "Missing Access Token"),
                    )
                }
            }
            is HttpResponse.ApiError,
            is HttpResponse.ApiErrorNoBody,
            is HttpResponse.SuccessNoBody,
            is HttpResponse.UnknownError,
            -> {
                // A success without a body counts as a failed login, because there is no token to
                // read.
                val code = SystemCodeAuthentication.PERFORM_LOGIN_FAILURE
                logger.log(code, null, response.code.value)
                // A code-specific failure from toMXOFailure takes precedence; the generic login
                // failure is used only when it returns null. The response code is logged in either
                // case.
                response.code.toMXOFailure() ?: Failure(
                    MXOException(null, code, response.code.value),
                )
            }
            is HttpResponse.NetworkError ->
                Failure(
                    MXOException(null, SystemCodeNetwork.NETWORK_ERROR, "A failure was returned by the API"),
                )
            else ->
                Failure(
                    MXOException(null, SystemCodeAuthentication.PERFORM_LOGIN_FAILURE, "Unexpected API return value"),
                )
        }
    }

    override suspend fun authorize(
        username: Username,
        password: Password,
    ): MXOResult<AuthToken, MXOException> {
        // Any exception thrown while authorizing is logged and turned into a Failure, so callers
        // only ever receive an MXOResult.
        return try {
            performAuthorization(username.value, password.value)
        } catch (exception: Exception) {
            logger.error(exception)
            Failure(exception.toMxoException())
        }
    }
}
