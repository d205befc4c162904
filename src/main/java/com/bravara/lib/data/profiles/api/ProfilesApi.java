package com.bravara.lib.data.profiles.api;

import com.bravara.lib.data.profiles.model.AutoChargePatch;
import com.bravara.lib.data.profiles.model.ProfileDto;
import com.bravara.lib.data.profiles.model.ProfilePatch;
import com.bravara.lib.data.profiles.model.ProfileRequestDto;
import com.bravara.lib.data.profiles.model.VehiclePatch;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every call here answers with the full profile list, not just the profile it touched.
 */
public interface ProfilesApi {

    @GET("v1/profiles")
    Object fetchProfiles(Continuation<? super Response<List<ProfileDto>>> continuation);

    @POST("v1/profiles")
    Object postProfile(@Body() ProfileRequestDto profileRequest, Continuation<? super Response<List<ProfileDto>>> continuation);

    /**
     * Unlike the other calls, the profile id goes in the "select" query parameter rather than the
     * path.
     */
    @PUT("v1/profiles")
    Object putProfile(@Query("select") long id, Continuation<? super Response<List<ProfileDto>>> continuation);

    @PATCH("v1/profiles/{id}")
    Object updateProfileName(@Path("id") long id, @Body() ProfilePatch profileName, Continuation<? super Response<List<ProfileDto>>> continuation);

    @PATCH("v1/profiles/{id}/vehicle")
    Object updateProfileVehicle(@Path("id") long id, @Body() VehiclePatch vehiclePatch, Continuation<? super Response<List<ProfileDto>>> continuation);

    @PATCH("v1/profiles/{id}/interestedinautocharge")
    Object updateInterestInAutoCharge(@Path("id") long id, @Body() AutoChargePatch autoChargeData, Continuation<? super Response<List<ProfileDto>>> continuation);

    @DELETE("v1/profiles/{id}")
    Object deleteProfile(@Path("id") long id, Continuation<? super Response<List<ProfileDto>>> continuation);

    /**
     * This DELETE sends no body, yet the caller must pass a Content-Type header. A null value
     * leaves the header out.
     */
    @DELETE("v1/profiles/{id}/vehicle")
    Object deleteProfileVehicle(@Path("id") long id, @Header("Content-Type") String contentType, Continuation<? super Response<List<ProfileDto>>> continuation);

}
