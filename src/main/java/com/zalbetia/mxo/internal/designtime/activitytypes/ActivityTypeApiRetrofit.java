/*
 * Retrofit endpoint that fetches every event type of a workspace, for use as the list of activity
 * types.
 */
package com.zalbetia.mxo.internal.designtime.activitytypes;

import com.zalbetia.mxo.internal.designtime.objects.EventTypesResponseObject;
import com.zalbetia.mxo.internal.network.http.HttpResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public abstract interface ActivityTypeApiRetrofit
{
  /**
   * Because encoded=true, workspaceId goes into the path unescaped, so it must already be
   * URL-safe.
   */
  @GET("one/oauth2/services/api/workspaces/{workspace-id}/events")
  public abstract Object getAll(@Path(encoded=true, value="workspace-id") String workspaceId, Continuation<? super HttpResponse<EventTypesResponseObject, EventTypesResponseObject>> continuation);
}
