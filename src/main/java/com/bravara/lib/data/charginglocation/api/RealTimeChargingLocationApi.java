package com.bravara.lib.data.charginglocation.api;

import com.bravara.lib.data.charginglocation.dto.IxvaVelRealtimeResponse;
import com.bravara.lib.data.charginglocation.dto.RealTimeResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Only the bulk POST, which posts a list of location references, carries the Encode-Body: gzip
 * header; the single-location GET has no body and puts the id into the path, where Retrofit
 * URL-encodes it.
 */
public interface RealTimeChargingLocationApi {

    /**
     * Retrieves (for a list of locationReferences) the current realtime data.
     * @return Realtime status for charging-locations
     */
    @Headers({"Encode-Body: gzip"})
    @POST("charging-locations/charging-points/realtime-data/_query")
    Object fetchChargingLocationRealTimeData(@Body ChargingLocationRealTimeBody body,
                                             Continuation<? super Response<RealTimeResponse>> continuation);

    /**
     * Retrieves (for a particular locationReferenceId) the current realtime data.
     * @return Realtime status for single charging-location
     */
    @GET("charging-locations/{id}/charging-points/realtime-data")
    Object fetchIxvaVelRealTimeData(@Path("id") String locationReferenceId,
                                        Continuation<? super Response<IxvaVelRealtimeResponse>> continuation);
}
