package com.bravara.lib.data.chargingstation.api;

import com.bravara.lib.data.chargingstation.model.response.RoutePreviewDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Abstraction of Retrofit layer for Google rest-api. */
public interface GooglePlacesApi {

  /**
   * Gets a {@link RoutePreviewDto} result object.
   *
   * @param origin Current position of user coordinates.
   * @param destination Given place coordinates.
   * @param alternatives Return possible routes.
   * @return A {@link RoutePreviewDto} object representing the route from the origin
   *     to the destination.
   */
  @GET("directions/json")
  Object getRoutePreview(@Query("origin") String origin,
                         @Query("destination") String destination,
                         @Query("units") String units,
                         @Query("key") String apiKey,
                         @Query("alternatives") boolean alternatives,
                         Continuation<? super Response<RoutePreviewDto>> cont);
}
