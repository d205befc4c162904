/*
 * Declares the suspend Retrofit call that posts a form-encoded grant type to the token endpoint
 * and returns either a success or an error body.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.designtime.objects.AuthenticationErrorResponseObject
import com.zalbetia.mxo.internal.designtime.objects.AuthenticationSuccessResponseObject
import com.zalbetia.mxo.internal.network.http.HttpResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

internal interface AuthorizationApiRetrofit {

    /**
     * The Authorization header defaults to null, and Retrofit leaves a null header out, so callers
     * may send only the grant type.
     */
    @FormUrlEncoded
    @POST("one/oauth2token")
    suspend fun authenticate(
        @Header("Authorization") header: String? = null,
        @Field("grant_type") grantType: String,
    ): HttpResponse<AuthenticationSuccessResponseObject, AuthenticationErrorResponseObject>
}
