/*
 * Reads and updates permission consents on a single path, v1/users/permissions, as suspend
 * Retrofit calls. Reading yields EcoPermissionsDto, while updates send the separate
 * EcoPermissionsToConsentDto type.
 */
package com.bravara.lib.data.user.permissions.api;

import com.bravara.lib.data.user.permissions.api.model.EcoPermissionsDto;
import com.bravara.lib.data.user.permissions.api.model.EcoPermissionsToConsentDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PermissionsApi {

    @GET("v1/users/permissions")
    Object getEcoPermissions(Continuation<? super Response<EcoPermissionsDto>> continuation);

    /**
     * With a Void response, only the status shows whether the update succeeded.
     */
    @POST("v1/users/permissions")
    Object updateEcoPermissions(
            @Body() EcoPermissionsToConsentDto ecoPermissions,
            Continuation<? super Response<Void>> continuation);
}
