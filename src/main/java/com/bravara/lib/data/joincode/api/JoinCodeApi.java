/*
 * Declares one POST that sends a join code for checking and returns the validation result wrapped
 * in a Response, so error statuses arrive as data rather than as exceptions.
 */
package com.bravara.lib.data.joincode.api;

import com.bravara.lib.data.joincode.model.JoinCodeValidationRequestDto;
import com.bravara.lib.data.joincode.model.JoinCodeValidationResultDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JoinCodeApi {

    @POST("v2/joincode/verify")
    Object validateJoinCode(
            @Body JoinCodeValidationRequestDto joinCodeValidationRequestDto,
            Continuation<? super Response<JoinCodeValidationResultDto>> continuation
    );
}
