/*
 * Retrofit suspend endpoints for charging stations: fetch one by id, list with filters, search,
 * and add, list or remove favorites. Each method takes a Continuation as its last parameter, so
 * Retrofit runs it as a coroutine and the Object return stands in for the suspended Response.
 */
package com.bravara.lib.data.datasource.chargestations.remote.api;

import com.bravara.lib.data.datasource.chargestations.remote.dto.ChargingStationDto;
import com.bravara.lib.data.datasource.chargestations.remote.dto.ChargingStationSearchResultDto;
import com.bravara.lib.data.datasource.chargestations.remote.dto.StationToFavoriteDto;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import favorites.FavoriteResultDto;

public interface ChargeStationsApi {
    /**
     * Sends the station in the request body, while removal identifies it by path id; both return
     * the same favorite result type.
     */
    @POST(value = "chargestations/favorites")
    Object addChargingStationToFavorites(@Body StationToFavoriteDto stationToFavorite, Continuation<? super Response<FavoriteResultDto>> continuation);

    @GET(value = "chargestations/{stationId}")
    Object getChargingStation(@Path(value = "stationId") String id, Continuation<? super Response<ChargingStationDto>> continuation);

    /**
     * Each list argument is sent as a repeated query key, one per element, and null arguments are
     * left out of the URL; the map adds free-form parameters alongside them.
     */
    @GET(value = "chargestations")
    Object getChargingStations(
            @QueryMap Map<String, String> map,
            @Query(value = "plugType") List<String> plugTypeIds,
            @Query(value = "operator") List<String> brandIds,
            @Query(value = "authenticationMethod") List<String> authenticationMethodIds,
            @Query(value = "priceGroups") List<String> tariffGroupIds,
            @Query(value = "freeCharging") Boolean freeChargingOnly,
            @Query(value = "maxResults") Integer maxResults,
            Continuation<? super Response<List<ChargingStationDto>>> continuation
    );

    /**
     * Coordinates go as myLat and myLon; passing null for either drops it from the query.
     */
    @GET(value = "chargestations/favorites")
    Object getFavoriteChargingStations(@Query(value = "myLat") Double latitude, @Query(value = "myLon") Double longitude, Continuation<? super Response<List<ChargingStationDto>>> continuation);

    @DELETE(value = "chargestations/favorites/{stationId}")
    Object removeChargingStationFromFavorites(@Path(value = "stationId") String id, Continuation<? super Response<FavoriteResultDto>> continuation);

    /**
     * Search takes only free-form query parameters and yields search result DTOs rather than full
     * station DTOs.
     */
    @GET(value = "chargestations/search")
    Object searchChargeStations(@QueryMap Map<String, String> query, Continuation<? super Response<List<ChargingStationSearchResultDto>>> continuation);
}
