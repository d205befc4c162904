package com.bravara.lib.data.charginglocation.api;

import c50.f0_2;

import com.bravara.lib.data.charginglocation.dto.FavoriteLocationReferenceIdsDto;

import h50.d_2;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Add and remove share one path and differ only in method, PUT versus DELETE; both send the
 * Skip-Accept-Json header that getAllFavorites does not, so keep it on similar calls.
 */
public interface FavoriteChargingLocationApi {

    /**
     * Retrieves list of user's favorites charging locations.
     */
    @GET("users/favorites")
    Object getAllFavorites(d_2<? super Response<FavoriteLocationReferenceIdsDto>> continuation);

    /**
     * Adds a charging-location to user's favorites.
     */
    @Headers("Skip-Accept-Json: true")
    @PUT("users/favorites/{chargingLocationId}")
    Object addFavorite(@Path("chargingLocationId") String chargingLocationId, d_2<? super Response<f0_2>> continuation);

    /**
     * Removes a charging-location from user's favorites.
     */
    @Headers("Skip-Accept-Json: true")
    @DELETE("users/favorites/{chargingLocationId}")
    Object removeFavorite(@Path("chargingLocationId") String chargingLocationId, d_2<? super Response<f0_2>> continuation);


}
