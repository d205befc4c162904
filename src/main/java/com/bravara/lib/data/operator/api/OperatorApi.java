package com.bravara.lib.data.operator.api;

import kotlin.Unit;

import com.bravara.lib.data.operator.model.OperatorFilterDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OperatorApi {
    @GET("v1/operators")
    Object getOperatorFilter(
            Continuation<? super Response<OperatorFilterDto>> continuation
    );

    /**
     * This uses the same path as getOperatorFilter and sends the same DTO type the GET returns, so
     * a read-modify-write round trip keeps the shape.
     */
    @POST("v1/operators")
    Object updateOperatorFilter(
            @Body OperatorFilterDto operatorFilterDto,
            Continuation<? super Response<Unit>> continuation
    );

}
