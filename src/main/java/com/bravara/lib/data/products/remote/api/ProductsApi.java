/*
 * Books, changes and cancels a tariff through suspend Retrofit calls that all hit v1/products, so
 * the HTTP verb alone selects the action. Booking and changing send the same body type and return
 * BookTariffResponse.
 */
package com.bravara.lib.data.products.remote.api;

import com.bravara.lib.data.products.remote.model.BookOrChangeTariffDataDto;
import com.bravara.lib.domain.tariffs.model.BookTariffResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface ProductsApi {
    @PUT("v1/products")
    Object changeTariff(@Body BookOrChangeTariffDataDto data, Continuation<? super Response<BookTariffResponse>> continuation);

    @POST("v1/products")
    Object bookTariff(@Body BookOrChangeTariffDataDto data, Continuation<? super Response<BookTariffResponse>> continuation);

    @DELETE("v1/products")
    Object cancelTariff(Continuation<? super Response<Void>> continuation);
}
