package com.bravara.lib.data.btb.api;

import com.bravara.lib.data.btb.model.PermissionsDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both ids are primitive longs, so neither can be omitted; the path carries no version prefix.
 */
public interface B2bApi {
    /**
     * Requests the permissions for a profile and end user.
     *
     * @return returns PermissionsDto with permissions details.
     */
    @GET("permissions")
    Object getPermissions(@Query("profileId") long profileId,
                          @Query("endUserId") long endUserId,
                          Continuation<? super Response<PermissionsDto>> continuation);
}
