package com.bravara.lib.data.charginglocation.api;

import com.bravara.lib.data.charginglocation.dto.RecommendedChargingLocationsResponse;
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationDetailsStaticDataDto;
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationDetailsStaticResponse;
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationPicturesResponse;
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationPointsOfInterestDto;
import com.bravara.lib.data.charginglocation.dto.marker.MapSearchStaticDataDto;
import com.bravara.lib.data.charginglocation.dto.route.MapRouteStaticDataDto;
import com.bravara.lib.data.charginglocation.dto.route.StaticRouteChargingLocationsRequest;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Lookups over several locations are POSTs to a _query path with a request body; single-location
 * reads are GETs. The single static-data call passes the reference as the location_reference query
 * value, while pictures and points of interest put it in the path; Retrofit URL-encodes both
 * forms.
 */
public interface StaticChargingLocationApi {

    /**
     * Retrieves static data for list of charging locations.
     * @return StaticData for list of charging locations
     */
    @POST("charging-locations/static-data/_query")
    Object fetchChargingLocationsStaticData(@Body StaticChargingLocationBody body,
                                      Continuation<? super Response<ChargingLocationDetailsStaticResponse>> continuation);

    /**
     * Retrieves static data for a single charging location
     * @return Static data for a single charging location
     */
    @GET("charging-locations/static-data")
    Object fetchChargingLocationStaticData(@Query("location_reference") String referenceId,
                                     Continuation<? super Response<ChargingLocationDetailsStaticDataDto>> continuation);

    /**
     * Fetches static data for the given charging locations markers
     * @return STATIC properties ONLY for the given set of locationReference ids
     */
    @POST("charging-locations/map-search/_query")
    Object getStaticChargingLocationMarkers(@Body StaticChargingLocationMarkersBody body,
                                            Continuation<? super Response<MapSearchStaticDataDto>> continuation);

    /**
     * Fetches pictures of any location, given the locationReferenceId
     * @return pictures of each location
     */
    @GET("charging-locations/{location_reference}/pictures")
    Object fetchChargingLocationPictures(@Path("location_reference") String referenceId,
                                   Continuation<? super Response<ChargingLocationPicturesResponse>> continuation);

    /**
     * Points of interest for one location, addressed like pictures by the reference as a path
     * segment; a null reference makes Retrofit throw before any request is sent.
     */
    @GET("charging-locations/{location_reference}/points-of-interest")
    Object getChargingLocationPoi(@Path("location_reference") String referenceId,
                                  Continuation<? super Response<ChargingLocationPointsOfInterestDto>> continuation);

    /**
     * Gets static data for the recommended charging locations
     */
    @POST("charging-locations/recommendations/_query")
    Object fetchRecommendedChargingLocationsStaticData(@Body StaticRecommendedChargingLocationBody body,
                                                      Continuation<? super Response<RecommendedChargingLocationsResponse>> continuation);



    /**
     * Fetches static data of the charging locations along a route
     */

    @POST("charging-locations/routes/_query")
    Object fetchRouteChargingLocationsStaticData(@Body StaticRouteChargingLocationsRequest body,
                                                 Continuation<? super Response<MapRouteStaticDataDto>> continuation);
}
