/*
 * Retrofit declarations for the workspaces endpoint, written as Kotlin suspend functions seen from
 * Java.
 */
package com.zalbetia.mxo.internal.designtime.workspace;

import com.zalbetia.mxo.internal.designtime.objects.WorkspaceAllResponseObject;
import com.zalbetia.mxo.internal.designtime.objects.WorkspaceSingleResponseObject;
import com.zalbetia.mxo.internal.network.http.HttpResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface WorkspacesApiRetrofit {

  /**
   * Same path as getAll, but the sk query parameter narrows the answer to a single-workspace
   * response.
   */
  @GET("one/oauth2/services/api/workspaces")
  Object get(
      @Query("sk") String sk,
      Continuation<? super HttpResponse<WorkspaceSingleResponseObject, WorkspaceSingleResponseObject>> continuation);

  /**
   * With no query parameter, the response is parsed as WorkspaceAllResponseObject.
   */
  @GET("one/oauth2/services/api/workspaces")
  Object getAll(
      Continuation<? super HttpResponse<WorkspaceAllResponseObject, WorkspaceAllResponseObject>> continuation);
}
