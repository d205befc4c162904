/*
 * Declares Retrofit calls that all target the same v1/products path and differ only by HTTP verb.
 * Each returns Object and receives its Response type through a trailing d_2 parameter.
 */
package com.bravara.lib.data.datasource.products.remote.api;

import com.bravara.lib.data.datasource.products.remote.dto.BookOrChangeTariffDataDto;
import com.bravara.lib.data.datasource.products.remote.dto.TariffDto;
import com.bravara.lib.domain.products.model.BookTariffResponse;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import vq.d_2;

public interface ProductsApi {

    @GET("v1/products")
    Object getTariffs(d_2<? super Response<List<TariffDto>>> continuation);

    @POST("v1/products")
    Object bookTariff(
        @Body BookOrChangeTariffDataDto bookTariffData,
        d_2<? super Response<BookTariffResponse>> continuation
    );

    /**
     * Uses the same body and response types as bookTariff, so only the PUT verb separates the two
     * requests.
     */
    @PUT("v1/products")
    Object changeTariff(
        @Body BookOrChangeTariffDataDto changeTariffData,
        d_2<? super Response<BookTariffResponse>> continuation
    );

    @DELETE("v1/products")
    Object cancelTariff(d_2<? super Response<Void>> continuation);
}
