/*
 * Defines the Retrofit contract for sending interactions and interaction properties to the one/rt
 * 4.0.0 interaction API, with the site key filled into each path. Offline interactions are sent by
 * PUT to the /offline path with their own request body. Online interactions are sent by POST, and
 * property updates by PUT to the plain interaction path. Each method is a suspend function
 * returning an HttpResponse whose two type arguments are both InteractionApiResponseObject.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.network.http.HttpResponse
import com.zalbetia.mxo.internal.runtime.v2.objects.InteractionApiResponseObject
import com.zalbetia.mxo.internal.runtime.v2.objects.OfflineInteractionApiRequestObject
import com.zalbetia.mxo.internal.runtime.v2.objects.OnlineInteractionApiRequestObject

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime and leaves out a tid or header whose argument is
 * null. Boolean headers are sent as their text form, and every method defaults merge-on-conflict
 * to true and TELEMETRY-IS-AUTOMATIC to false.
 */
internal interface InteractionHttpApiRetrofit {
    /**
     * This is the only method that takes OfflineInteractionApiRequestObject and uses the /offline
     * suffix, and unlike the two property calls it sends no X-ONE-Timestamp header.
     */
    @PUT("one/rt/api/4.0.0/interaction/{sk}/offline")
    suspend fun sendOfflineInteraction(
        @Path("sk") sitekey: String,
        @Query("tid") tid: String? = null,
        @Header("TELEMETRY-IS-AUTOMATIC") automatic: Boolean = false,
        @Header("X-ONE-PreviewId") releaseId: String? = null,
        @Query("merge-on-conflict") mergeOnConflict: Boolean = true,
        @Body body: OfflineInteractionApiRequestObject
    ): HttpResponse<InteractionApiResponseObject, InteractionApiResponseObject>

    // one/rt/api/4.0.0/interaction/{sk}[?tid={tid}]
    // PUT
    // tid               = Optional Trace ID of the request
    @PUT("one/rt/api/4.0.0/interaction/{sk}")
    suspend fun sendOfflineProperties(
        @Path("sk") sitekey: String,
        @Query("tid") tid: String? = null,
        @Header("TELEMETRY-IS-AUTOMATIC") automatic: Boolean = false,
        @Header("X-ONE-Timestamp") dateOfInteraction: Long,
        @Header("X-ONE-PreviewId") releaseId: String? = null,
        @Query("merge-on-conflict") mergeOnConflict: Boolean = true,
        @Body body: OnlineInteractionApiRequestObject
    ): HttpResponse<InteractionApiResponseObject, InteractionApiResponseObject>

    /**
     * This is the one POST method, and here X-ONE-Timestamp is optional, so passing null omits it.
     * sendOfflineProperties, by contrast, requires a timestamp.
     */
    @POST("one/rt/api/4.0.0/interaction/{sk}")
    suspend fun sendOnlineInteraction(
        @Path("sk") sitekey: String,
        @Query("tid") tid: String? = null,
        @Header("X-ONE-Timestamp") overrideDateOfInteraction: Long? = null,
        @Header("TELEMETRY-IS-AUTOMATIC") automatic: Boolean = false,
        @Header("X-ONE-PreviewId") releaseId: String? = null,
        @Query("merge-on-conflict") mergeOnConflict: Boolean = true,
        @Body body: OnlineInteractionApiRequestObject
    ): HttpResponse<InteractionApiResponseObject, InteractionApiResponseObject>

    // one/rt/api/4.0.0/interaction/{sk}[?tid={tid}]
    // PUT
    // tid               = Optional Trace ID of the request
    @PUT("one/rt/api/4.0.0/interaction/{sk}")
    suspend fun sendOnlineProperties(
        @Path("sk") sitekey: String,
        @Query("tid") tid: String? = null,
        @Header("TELEMETRY-IS-AUTOMATIC") automatic: Boolean = false,
        @Header("X-ONE-PreviewId") releaseId: String? = null,
        @Query("merge-on-conflict") mergeOnConflict: Boolean = true,
        @Body body: OnlineInteractionApiRequestObject
    ): HttpResponse<InteractionApiResponseObject, InteractionApiResponseObject>
}
