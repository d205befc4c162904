package com.bravara.lib.data.operator.api

import com.bravara.lib.data.operator.model.OperatorFilterDtoV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface OperatorFilterApiV2 {
    @GET("users/operator-filter")
    suspend fun fetchOperatorFilter(): Response<OperatorFilterDtoV2>

    /**
     * This PATCHes the same path the GET reads and uses the same DTO type. Unlike OperatorApi, it
     * uses PATCH and no version prefix.
     */
    @PATCH("users/operator-filter")
    suspend fun updateOperatorFilter(
        @Body operatorFilterDtoV2: OperatorFilterDtoV2
    ): Response<Unit>
}
