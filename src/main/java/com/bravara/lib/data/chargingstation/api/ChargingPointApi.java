package com.bravara.lib.data.chargingstation.api;

import com.bravara.lib.data.chargingstation.model.StartChargingBody;
import com.bravara.lib.data.chargingstation.model.StopChargingBody;
import com.bravara.lib.data.chargingstation.model.response.ChargingHistoryDto;
import com.bravara.lib.data.chargingstation.model.response.GardaTraDto;
import com.bravara.lib.data.chargingstation.model.response.ChargingPointInfoDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface for all Charging Point information related API requests.
 */
public interface ChargingPointApi {

    /**
     * Get info about a specific charge point id (evseId)
     *
     * @param evseId Charge point code
     */
    @GET("v1/charge/{evseId}")
    Object checkChargePoint(@Path("evseId") String evseId,
                            Continuation<? super Response<ChargingPointInfoDto>> cont);

    /**
     * Get info about a specific charge point code (evseId) from QR code text.
     */
    @GET("v1/charge/qr")
    Object checkChargePointFromQr(@Query("text") String text,
                                  Continuation<? super Response<ChargingPointInfoDto>> cont);

    /**
     * Post Charging Start request.
     * Requires the AppCheck key as parameter to be sent within this POST request.
     *
     * @param postBody       {@link StartChargingBody} included in this POST request
     * @param appCheckString String representing the App Check key generated for current session.
     * @return Unit response or error.
     */
    @Headers("Header-Ext-Timeout:true")
    @POST("v1/chargings/start")
    Object startCharging(@Body StartChargingBody postBody,
                         @Header("X-Firebase-AppCheck") String appCheckString,
                         Continuation<? super Response<Void>> cont);

    /**
     * Get active charging sessions.
     */
    @GET("v2/chargings/active")
    Object fetchActiveChargingSessions(Continuation<? super Response<GardaTraDto>> cont);

    /**
     * Get finished charging sessions.
     *
     * @param offset HTTP GET "offset" param. Offset from the beginning of the list.
     * @param limit  HTTP GET "limit" param.  Limiting number of charging sessions to get.
     */
    @GET("v2/chargings/history")
    Object fetchChargingHistory(@Query("offset") int offset,
                                @Query("limit") int limit,
                                Continuation<? super Response<ChargingHistoryDto>> cont);

    /**
     * Sends request to stop a running charge.
     *
     * @param postBody {@link StopChargingBody} included in this POST request
     */
    @POST("v1/chargings/stop")
    Object stopCharging(@Body StopChargingBody postBody,
                        Continuation<? super Response<Void>> cont);
}
