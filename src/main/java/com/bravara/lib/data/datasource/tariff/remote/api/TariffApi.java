/*
 * Retrofit suspend calls for tariff products, all on the one products path and told apart by HTTP
 * verb: POST books, PUT changes, GET lists, DELETE cancels.
 */
package com.bravara.lib.data.datasource.tariff.remote.api;

import com.bravara.lib.data.datasource.tariff.remote.dto.BookOrChangeTariffDataDto;
import com.bravara.lib.data.datasource.tariff.remote.dto.TariffDto;
import com.bravara.lib.domain.feature.tariff.model.BookTariffResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface TariffApi {
    /**
     * Booking and changing send the same body type and return the same response type.
     */
    @POST(value = "products")
    Object bookTariff(@Body BookOrChangeTariffDataDto data, Continuation<? super Response<BookTariffResponse>> continuation);

    /**
     * Cancelling sends no body and yields an empty Response, so success shows only in the status
     * code.
     */
    @DELETE(value = "products")
    Object cancelTariff(Continuation<? super Response<Void>> continuation);

    @PUT(value = "products")
    Object changeTariff(@Body BookOrChangeTariffDataDto data, Continuation<? super Response<BookTariffResponse>> continuation);

    @GET(value = "products")
    Object getTariffs(Continuation<? super Response<List<TariffDto>>> continuation);
}
