package com.bravara.lib.data.chargingstation.api;

import com.bravara.lib.data.chargingstation.model.ChargePointDetailFilterBody;
import com.bravara.lib.data.chargingstation.model.ChargePointFilterDto;
import com.bravara.lib.data.chargingstation.model.FavoriteBody;
import com.bravara.lib.data.chargingstation.model.response.IxvaVelDto;
import com.bravara.lib.data.chargingstation.model.response.ChargingStationDto;
import com.bravara.lib.data.chargingstation.model.response.ChargingStationImageDto;
import com.bravara.lib.data.chargingstation.model.response.ChargingStationPointsOfInterestDto;
import com.bravara.lib.data.chargingstation.model.response.FavoritesDto;
import com.bravara.lib.data.chargingstation.model.response.LocationSearchResultDto;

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

/** Retrofit interface for all Map/Station/ChargePoint-related endpoints. */
public interface ChargingStationApi {

  /**
   * Fetches charge stations that match the search criteria.
   *
   * @param queryOptions optional request options as part of the request URL
   * @param postBody request parameters as post body
   * @return list of matching charge stations and charge points
   */
  @POST("v1/mapsearch")
  Object getChargingLocations(
          @QueryMap Map<String, String> queryOptions,
          @Body ChargePointFilterDto postBody,
          Continuation<? super Response<LocationSearchResultDto>> cont);

  /**
   * Marks given charge station as favorite for customer.
   *
   * @param postBody the favorite object which is sent as payload
   */
  @POST("v1/chargestations/favorites")
  Object postFavorite(@Body FavoriteBody postBody,
                      Continuation<? super Response<Void>> cont);

  /**
   * Deletes the favorite from current customer.
   *
   * @param stationId the id of station to delete from favorites
   */
  @DELETE("v1/chargestations/favorites/{stationId}")
  Object deleteFavorite(@Path("stationId") Integer stationId,
                        Continuation<? super Response<Void>> cont);

  /**
   * Fetches current customer's favorite charge stations.
   *
   * @return list of the favorite charge stations of current customer
   */
  @GET("v2/chargestations/favorites")
  Object getFavorites(@Query("myLat") Double myLat, @Query("myLon") Double myLon,
                      Continuation<? super Response<FavoritesDto>> cont);

  /**
   * Fetches recommended charge stations that match the search criteria.
   *
   * @param queryOptions request options as part of the request URL
   * @param postBody request parameters as post body
   * @return list of matching charge stations and charge points
   */
  @POST("v1/mapsearch/recommendation")
  Object getRecommendedChargingLocations(
      @QueryMap Map<String, String> queryOptions,
      @Body ChargePointFilterDto postBody,
      Continuation<? super Response<LocationSearchResultDto>> cont);

  /**
   * Allows to update already retrieved recommended charge stations with new filter selection.
   *
   * @param referenceLat reference latitude of the recommended charging stations search
   * @param referenceLon reference longitude of the recommended charging stations search
   * @param stationIds the station ids of the recommended charging stations search
   * @param postBody updated filter selections
   * @return list of updated charging locations based on the filter options
   */
  @POST("v1/mapsearch/recommendation/updateWithFilter")
  Object getUpdatedRecommendedChargingLocations(
      @Query("referenceLat") Double referenceLat,
      @Query("referenceLon") Double referenceLon,
      @Query("stationIds") Integer[] stationIds,
      @Body ChargePointFilterDto postBody,
      Continuation<? super Response<LocationSearchResultDto>> cont);

  /**
   * Gets pictures for a charge station.
   *
   * @param stationId station id
   * @return {@link ChargingStationImageDto} a list of images and related information
   */
  @GET("v1/charginglocations/{stationId}/pictures")
  Object getChargingStationImages(@Path("stationId") int stationId,
                                  Continuation<? super Response<List<ChargingStationImageDto>>> cont);

  /**
   * Fetches details about a charging station.
   *
   * @param stationId the station id
   * @param myLatitude current device location latitude
   * @param myLongitude current device location longitude
   * @param body filter criteria for charge points
   * @return charge station details
   */
  @POST("v3/chargestations/{stationId}")
  Object getChargingStationDetailsWithFilter(
                                             @Path("stationId") Integer stationId,
                                             @Query("myLat") Double myLatitude,
                                             @Query("myLon") Double myLongitude,
                                             @Body ChargePointDetailFilterBody body,
                                             Continuation<? super Response<ChargingStationDto>> cont);

  /**
   * Fetches list of charging points (without filter) for one station.
   *
   * @param stationId the station id
   * @return list of charge points from a station
   */
  @GET("v3/chargestations/{stationId}/ixvavel")
  Object getIxvaVel(@Path("stationId") Integer stationId,
                           Continuation<? super Response<IxvaVelDto>> cont);

  /**
   * Fetches the details for a point-of-interest that can be found for one station.
   *
   * @param stationId station id for which the point-of-interest detail is requested
   * @return point-of-interest details for one station
   */
  @GET("v3/chargestations/{stationId}/pointsofinterest")
  Object getChargingStationPoi(@Path("stationId") Integer stationId,
                               Continuation<? super Response<ChargingStationPointsOfInterestDto>> cont);
}
