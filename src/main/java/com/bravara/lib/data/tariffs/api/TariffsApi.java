/*
 * One Retrofit GET on v1/tariffs that yields an ArrayList of this package's TariffDto, not the
 * products one.
 */
package com.bravara.lib.data.tariffs.api;

import com.bravara.lib.data.tariffs.model.TariffDto;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;

import vq.d_2;

public interface TariffsApi {

    @GET("v1/tariffs")
    Object getAllTariffs(d_2<? super Response<ArrayList<TariffDto>>> continuation);
}
