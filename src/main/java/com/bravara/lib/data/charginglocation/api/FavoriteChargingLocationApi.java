/*
 * Declares three Retrofit suspend calls on users/favorites: a GET returns the favorite reference
 * ids, while PUT and DELETE add or remove one charging location whose id fills the path. Both
 * changes send a Skip-Accept-Json header and expect a Unit body, so their outcome shows only in
 * the HTTP status.
 */
package com.bravara.lib.data.charginglocation.api;

import kotlin.Unit;

import com.bravara.lib.data.charginglocation.dto.FavoriteLocationReferenceIdsDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FavoriteChargingLocationApi {

    /**
     * Retrieves list of user's favorites charging locations.
     */
    @GET("users/favorites")
    Object getAllFavorites(Continuation<? super Response<FavoriteLocationReferenceIdsDto>> continuation);

    /**
     * Adds a charging-location to user's favorites.
     */
    @Headers("Skip-Accept-Json: true")
    @PUT("users/favorites/{chargingLocationId}")
    Object addFavorite(@Path("chargingLocationId") String chargingLocationId, Continuation<? super Response<Unit>> continuation);

    /**
     * Removes a charging-location from user's favorites.
     */
    @Headers("Skip-Accept-Json: true")
    @DELETE("users/favorites/{chargingLocationId}")
    Object removeFavorite(@Path("chargingLocationId") String chargingLocationId, Continuation<? super Response<Unit>> continuation);


}
