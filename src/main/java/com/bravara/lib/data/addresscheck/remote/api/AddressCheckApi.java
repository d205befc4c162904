package com.bravara.lib.data.addresscheck.remote.api;

import com.bravara.lib.data.addresscheck.remote.model.CityDto;
import com.bravara.lib.data.addresscheck.remote.model.StreetDto;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * postalCode is an int, so leading zeros are dropped in the URL: 01067 goes out as 1067.
 * getStreets sends it as a path segment and the city as a query value.
 */
public interface AddressCheckApi {

    /**
     * Requesting the cities of a postal code.
     *
     * @param postalCode the zipCode
     * @return returns list of cities.
     */
    @GET("address/cities")
    Object getCities(@Query("postalCode") int postalCode,
                     Continuation<? super Response<List<CityDto>>> cont);

    /**
     * Requesting the streets of a city
     *
     * @param postalCode the zipCode
     * @param city the city name
     * @return returns list of streets.
     */
    @GET("address/{postalCode}/streets")
    Object getStreets(@Path("postalCode") int postalCode,
                      @Query("city") String city,
                      Continuation<? super Response<List<StreetDto>>> cont);
}
