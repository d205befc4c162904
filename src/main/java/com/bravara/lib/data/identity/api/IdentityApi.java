/*
 * Declares a single bodiless POST that returns the identity response, suspending until the reply
 * arrives.
 */
package com.bravara.lib.data.identity.api;

import com.bravara.lib.data.identity.model.GetOrCreateIdentityResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.POST;

public interface IdentityApi {
    @POST("identity")
    Object getOrCreateIdentity(
            Continuation<? super Response<GetOrCreateIdentityResponseDto>> continuation
    );
}
