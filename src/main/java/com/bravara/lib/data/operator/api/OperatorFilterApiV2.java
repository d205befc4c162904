package com.bravara.lib.data.operator.api;

import c50.f0_2;

import com.bravara.lib.data.operator.model.OperatorFilterDtoV2;

import h50.d_2;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;

public interface OperatorFilterApiV2 {
    @GET("users/operator-filter")
    Object fetchOperatorFilter(d_2<? super Response<OperatorFilterDtoV2>> continuation);

    /**
     * This PATCHes the same path the GET reads and uses the same DTO type. Unlike OperatorApi, it
     * uses PATCH and no version prefix.
     */
    @PATCH("users/operator-filter")
    Object updateOperatorFilter(
            @Body OperatorFilterDtoV2 operatorFilterDtoV2,
            d_2<? super Response<f0_2>> continuation
    );
}
