/*
 * Retrofit interface that lists cars and fetches one car by id. Its paths start with a slash, so
 * they resolve from the base URL's host root rather than its path.
 */
package com.bravara.lib.data.datasource.aldevia.remote.api;

import com.bravara.lib.data.datasource.aldevia.remote.dto.CarDto;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AldeViaApi {
    @GET("/car-selector/api/v1/cars")
    Object fetchCars(Continuation<? super Response<List<CarDto>>> continuation);

    /**
     * Retrofit substitutes the id into {id} and URL-encodes it.
     */
    @GET("/car-selector/api/v1/cars/{id}")
    Object getCarDetails(@Path("id") String id, Continuation<? super Response<CarDto>> continuation);

}
