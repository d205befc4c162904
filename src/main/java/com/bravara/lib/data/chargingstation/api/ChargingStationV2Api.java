/*
 * Declares the version-two charging station query as a Retrofit suspend call that posts filter
 * criteria as the body and sends extra parameters as query strings.
 */
package com.bravara.lib.data.chargingstation.api;

import com.bravara.lib.data.chargingstation.model.ChargePointFilterDto;
import com.bravara.lib.data.chargingstation.model.response.ChargingStationDto;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ChargingStationV2Api {
    /**
     * Returns the raw Response, so callers check the status themselves.
     */
    @POST("chargestations")
    public Object getChargingStations(@QueryMap Map<String, String> queryParameters, @Body ChargePointFilterDto filters, Continuation<? super Response<List<ChargingStationDto>>> continuation);
}
