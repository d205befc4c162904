/*
 * Retrofit interface for contract termination, with suspend-style methods that take a Continuation
 * and yield the raw Response.
 */
package com.bravara.lib.data.contracts.api;

import kotlin.Unit;

import com.bravara.lib.data.contracts.model.TerminationRequestDto;
import com.bravara.lib.data.contracts.model.TerminationResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContractsApi {
    /**
     * The path has no leading slash, so it resolves relative to the Retrofit base URL.
     */
    @POST("v1/contracts/termination")
    Object terminateContract(@Body TerminationRequestDto body, Continuation<? super Response<TerminationResponseDto>> continuation);

    /**
     * Sends no body; a success carries Unit.
     */
    @POST("v1/contracts/termination/revocation")
    Object revokeTermination(Continuation<? super Response<Unit>> continuation);
}
