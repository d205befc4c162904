package com.bravara.lib.data.profiles.api

import com.bravara.lib.data.profiles.model.AutoChargePatch
import com.bravara.lib.data.profiles.model.ProfileDto
import com.bravara.lib.data.profiles.model.ProfilePatch
import com.bravara.lib.data.profiles.model.ProfileRequestDto
import com.bravara.lib.data.profiles.model.VehiclePatch
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call here answers with the full profile list, not just the profile it touched.
 */
interface ProfilesApi {

    @GET("v1/profiles")
    suspend fun fetchProfiles(): Response<List<ProfileDto>>

    @POST("v1/profiles")
    suspend fun postProfile(@Body profileRequest: ProfileRequestDto): Response<List<ProfileDto>>

    /**
     * Unlike the other calls, the profile id goes in the "select" query parameter rather than the
     * path.
     */
    @PUT("v1/profiles")
    suspend fun putProfile(@Query("select") id: Long): Response<List<ProfileDto>>

    @PATCH("v1/profiles/{id}")
    suspend fun updateProfileName(@Path("id") id: Long, @Body profileName: ProfilePatch): Response<List<ProfileDto>>

    @PATCH("v1/profiles/{id}/vehicle")
    suspend fun updateProfileVehicle(@Path("id") id: Long, @Body vehiclePatch: VehiclePatch): Response<List<ProfileDto>>

    @PATCH("v1/profiles/{id}/interestedinautocharge")
    suspend fun updateInterestInAutoCharge(@Path("id") id: Long, @Body autoChargeData: AutoChargePatch): Response<List<ProfileDto>>

    @DELETE("v1/profiles/{id}")
    suspend fun deleteProfile(@Path("id") id: Long): Response<List<ProfileDto>>

    /**
     * This DELETE sends no body, yet the caller must pass a Content-Type header. A null value
     * leaves the header out.
     */
    @DELETE("v1/profiles/{id}/vehicle")
    suspend fun deleteProfileVehicle(@Path("id") id: Long, @Header("Content-Type") contentType: String?): Response<List<ProfileDto>>
}
