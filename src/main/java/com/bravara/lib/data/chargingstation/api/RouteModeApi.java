package com.bravara.lib.data.chargingstation.api;

import com.bravara.lib.data.chargingstation.model.LocationsAlongTheRouteBody;
import com.bravara.lib.data.chargingstation.model.response.LocationSearchResultDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Interface for retrofit to make route mode API calls.
 */
public interface RouteModeApi {

    /**
     * Sends a {@link LocationsAlongTheRouteBody} post body containing selected route points
     *
     * @param postBody {@link LocationsAlongTheRouteBody} included in this POST request
     * @return {@link LocationSearchResultDto}
     */
    @POST("v2/routes/chargestations")
    @Headers({"Accept-Encoding: identity"})
    Object getChargeLocationsAlongTheRoute(@Body LocationsAlongTheRouteBody postBody,
                                           Continuation<? super Response<LocationSearchResultDto>> cont);
}
