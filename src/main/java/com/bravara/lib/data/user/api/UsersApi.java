/*
 * Reads profile, user data and product data and writes user data, all as suspend Retrofit calls.
 * Each result is wrapped in Response, so HTTP error statuses do not throw.
 */
package com.bravara.lib.data.user.api;

import com.bravara.lib.data.user.model.FinancialUserDataDto;
import com.bravara.lib.data.user.model.ProductDataDto;
import com.bravara.lib.data.user.model.UserDataDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UsersApi {

    @GET("v1/users/profile")
    Object fetchFinancialUserData(Continuation<? super Response<FinancialUserDataDto>> continuation);

    @GET("v1/users/userdata")
    Object fetchUserData(Continuation<? super Response<UserDataDto>> continuation);

    /**
     * Posts to the same path that fetchUserData reads, and returns a UserDataDto in the response.
     */
    @POST("v1/users/userdata")
    Object postUserData(@Body() UserDataDto userDataDto, Continuation<? super Response<UserDataDto>> continuation);

    @GET("v1/users/productdata")
    Object fetchProductData(Continuation<? super Response<ProductDataDto>> continuation);

}
