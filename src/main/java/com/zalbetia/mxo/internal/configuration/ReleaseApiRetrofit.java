/*
 * Declares a Retrofit GET for a workspace's releases as a Kotlin suspend call whose HttpResponse
 * of ReleasesResponseObject arrives through the Continuation.
 */
package com.zalbetia.mxo.internal.configuration;

import com.zalbetia.mxo.internal.designtime.objects.ReleasesResponseObject;
import com.zalbetia.mxo.internal.network.http.HttpResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReleaseApiRetrofit {
  
  /**
   * Both values go into the request without URL-encoding, so workspaceId is used exactly as given;
   * includeLaunchpad is sent as true or false.
   */
  @GET("one/oauth2/services/api/workspaces/{workspace-id}/release")
  Object getAll(
          @Path(value = "workspace-id", encoded = true) String  workspaceId,
          @Query(value = "include-launchpad", encoded = true) boolean includeLaunchpad,
          Continuation<? super HttpResponse<ReleasesResponseObject, ReleasesResponseObject>> continuation
  );
}
