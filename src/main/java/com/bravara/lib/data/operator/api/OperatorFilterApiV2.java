package com.bravara.lib.data.operator.api;

import kotlin.Unit;

import com.bravara.lib.data.operator.model.OperatorFilterDtoV2;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;

public interface OperatorFilterApiV2 {
    @GET("users/operator-filter")
    Object fetchOperatorFilter(Continuation<? super Response<OperatorFilterDtoV2>> continuation);

    /**
     * This PATCHes the same path the GET reads and uses the same DTO type. Unlike OperatorApi, it
     * uses PATCH and no version prefix.
     */
    @PATCH("users/operator-filter")
    Object updateOperatorFilter(
            @Body OperatorFilterDtoV2 operatorFilterDtoV2,
            Continuation<? super Response<Unit>> continuation
    );
}
