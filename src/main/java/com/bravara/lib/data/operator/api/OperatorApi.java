package com.bravara.lib.data.operator.api;

import c50.f0_2;

import com.bravara.lib.data.operator.model.OperatorFilterDto;

import h50.d_2;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OperatorApi {
    @GET("v1/operators")
    Object getOperatorFilter(
            d_2<? super Response<OperatorFilterDto>> continuation
    );

    /**
     * This uses the same path as getOperatorFilter and sends the same DTO type the GET returns, so
     * a read-modify-write round trip keeps the shape.
     */
    @POST("v1/operators")
    Object updateOperatorFilter(
            @Body OperatorFilterDto operatorFilterDto,
            d_2<? super Response<f0_2>> continuation
    );

}
