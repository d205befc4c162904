/*
 * Provides HTTP credentials on demand. Each call first clears the access token held in the store.
 * If remember-me is on and encrypted client credentials are stored, it decrypts them, authorizes
 * with them, and writes the resulting token back to the store as well as returning it. Otherwise
 * it returns a Token credential whose value is null.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.encryption.Encryption
import com.zalbetia.mxo.internal.network.http.HttpCredentials
import com.zalbetia.mxo.internal.network.http.HttpCredentialsProvider
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

internal fun authorizationCredentialProvider(
    store: Store<QuatatoState>,
    authorizationService: AuthorizationService,
    encryptionService: Encryption,
): HttpCredentialsProvider =
    object : HttpCredentialsProvider {
        override suspend fun invoke(url: String): HttpCredentials {
            // Both values are read from the store before the clearing dispatch below.
            val rememberMe = selectAuthorizationRememberMe(store.state)
            val clientCredentials = selectAuthorizationClientCredentials(store.state)

            // clear the access token held in the store
            store.dispatch(
                AuthorizationAction.UpdateAuthenticationAccessToken(
                    authenticationAccessToken = null,
                ),
            )

            // Branches are checked in order, so stored credentials are ignored entirely whenever
            // remember-me is off.
            return when {
                // if remember me is off, return a null credentials token
                !rememberMe -> HttpCredentials.Token(token = null)

                // decrypt the stored credentials (falling back to empty values) and authorize with them
                clientCredentials != null -> {
                    // A failed decrypt or a null plaintext becomes an empty string. Authorization
                    // is still attempted, so a bad username with a good password calls authorize
                    // with an empty username.
                    val username =
                        when (
                            val result =
                                encryptionService.decrypt(
                                    clientCredentials.username.value,
                                )
                        ) {
                            is MXOResult.Success -> result.value.orEmpty()
                            is MXOResult.Failure -> ""
                        }
                    // The password follows the same fallback as the username.
                    val password =
                        when (
                            val result =
                                encryptionService.decrypt(
                                    clientCredentials.password.value,
                                )
                        ) {
                            is MXOResult.Success -> result.value.orEmpty()
                            is MXOResult.Failure -> ""
                        }

                    // The token sent with the request comes only from this fresh authorization,
                    // never from the one cleared above.
                    val result =
                        authorizationService.authorize(
                            Username(value = username),
                            Password(value = password),
                        )

                    // This stays null unless authorization succeeds.
                    var authenticationAccessToken: AuthToken? = null
                    if (result is MXOResult.Success) {
                        // On success the new token is stored and returned, so later store reads
                        // match what this request uses.
                        store.dispatch(
                            AuthorizationAction.UpdateAuthenticationAccessToken(
                                authenticationAccessToken = result.value,
                            ),
                        )
                        authenticationAccessToken = result.value
                    } else if (result is MXOResult.Failure) {
                        // On failure the store's token is set to null again, leaving it empty.
                        store.dispatch(
                            AuthorizationAction.UpdateAuthenticationAccessToken(
                                authenticationAccessToken = null,
                            ),
                        )
                    }

                    // The token is null when authorization failed or when the token or its
                    // accessToken is null.
                    HttpCredentials.Token(
                        token = authenticationAccessToken?.accessToken?.value,
                    )
                }

                else -> HttpCredentials.Token(token = null)
            }
        }
    }
