package com.bravara.lib.data.operator.api

import com.bravara.lib.data.operator.model.OperatorFilterDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OperatorApi {
    @GET("v1/operators")
    suspend fun getOperatorFilter(): Response<OperatorFilterDto>

    /**
     * This uses the same path as getOperatorFilter and sends the same DTO type the GET returns, so
     * a read-modify-write round trip keeps the shape.
     */
    @POST("v1/operators")
    suspend fun updateOperatorFilter(
        @Body operatorFilterDto: OperatorFilterDto
    ): Response<Unit>

}
