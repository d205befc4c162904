package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.network.http.NothingBody
import com.zalbetia.mxo.internal.runtime.v2.objects.InteractionMapResponseObject
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Interaction Map API request.
 */
internal interface InteractionMapHttpApiRetrofit {

    /**
     * Fetches the Interaction Map. See [InteractionMapResponseObject] for the response body.
     * @param eTag Sent as the if-none-match header so the server can tell whether a newer
     *             Interaction Map than the one on the client is available.
     * @param previewId Sent as the X-ONE-PreviewId header.
     * @param siteKey The site key.
     * @param version Sent as the pv query parameter.
     * @param uri Sent as the uri query parameter.
     */
    @GET("one/rt/js/interaction-map")
    suspend fun fetchInteractionMap(
        @Header("if-none-match") eTag: String? = null,
        @Header("X-ONE-PreviewId") previewId: String? = null,
        @Query("siteKey") siteKey: String,
        @Query("pv") version: String? = null,
        @Query("uri") uri: String
    ): HttpResponse<InteractionMapResponseObject, NothingBody>
}
