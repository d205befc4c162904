/*
 * Retrofit interface that reads profiles and patches one profile's auto-charge interest; both
 * calls answer with a list of ProfileDto.
 */
package com.bravara.lib.data.datasource.profile.remote.api;

import com.bravara.lib.data.datasource.profile.remote.dto.AutoChargePatchDto;
import com.bravara.lib.data.datasource.profile.remote.dto.ProfileDto;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface ProfileApi {
    @GET(value = "v1/profiles")
    Object fetchProfiles(Continuation<? super Response<List<ProfileDto>>> continuation);

    /**
     * The long id fills {id}, the AutoChargePatchDto is sent as the body, and the response is
     * typed as a list rather than a single profile.
     */
    @PATCH(value = "v1/profiles/{id}/interestedinautocharge")
    Object updateInterestInAutoCharge(@Path(value = "id") long id, @Body AutoChargePatchDto body, Continuation<? super Response<List<ProfileDto>>> continuation);
}
