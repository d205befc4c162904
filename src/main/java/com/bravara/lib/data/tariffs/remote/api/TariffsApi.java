/*
 * Fetches tariffs through suspend Retrofit calls wrapped in Response. The v2 call also returns
 * payment methods, while v1 returns only a bare list of tariffs.
 */
package com.bravara.lib.data.tariffs.remote.api;

import com.bravara.lib.data.tariffs.remote.model.TariffDto;
import com.bravara.lib.data.tariffs.remote.model.TariffsAndPaymentMethodsDto;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TariffsApi {

    /**
     * Retrofit leaves out the partner-program query entirely when the argument is null.
     */
    @GET("v2/tariffs")
    Object getAllTariffsAndPaymentMethods(@Query("partner-program") String parterProgram, Continuation<? super Response<TariffsAndPaymentMethodsDto>> continuation);

    @GET("v1/tariffs")
    Object getAllTariffsV1(Continuation<? super Response<ArrayList<TariffDto>>> continuation);

}
