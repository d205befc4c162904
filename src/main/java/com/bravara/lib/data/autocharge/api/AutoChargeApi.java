package com.bravara.lib.data.autocharge.api;

import com.bravara.lib.data.autocharge.model.AutoChargeDto;
import com.bravara.lib.data.autocharge.model.AutoChargeStatusDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every call after startAutoChargePairing identifies the pairing by sessionId in the path. Delete
 * and disconnect return Void, so only the HTTP status shows success. Delete uses
 * v1/autocharge/{sessionId}, without the status segment the status call has.
 */
public interface AutoChargeApi {

    /**
     * Sends auto charging pairing request.
     */
    @POST("v1/autocharge/request")
    Object startAutoChargePairing(@Body AutoChargeDto autoChargeReq,
                                Continuation<? super Response<AutoChargeStatusDto>> continuation);

    /**
     * Gets the status of an auto charging pairing request.
     *
     * @param sessionId pairing session id
     */
    @GET("v1/autocharge/status/{sessionId}")
    Object getAutoChargeActivationStatus(@Path("sessionId") String sessionId,
                                       Continuation<? super Response<AutoChargeStatusDto>> continuation);

    /**
     * Deletes auto charging pairing request.
     *
     * @param sessionId pairing session id
     */
    @DELETE("v1/autocharge/{sessionId}")
    Object deleteAutoChargePairingRequest(@Path("sessionId") String sessionId,
                                        Continuation<? super Response<Void>> continuation);
    /**
     * Disconnects service.
     */
    @POST("v1/autocharge/disconnect")
    Object disconnectAutoCharge(Continuation<? super Response<Void>> continuation);

}
