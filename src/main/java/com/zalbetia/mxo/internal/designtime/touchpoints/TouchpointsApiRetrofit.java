/*
 * Retrofit declarations for listing, creating and deleting the touchpoints of a workspace, each
 * written as a Kotlin suspend function that takes a Continuation and returns Object.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints;

import com.zalbetia.mxo.internal.designtime.objects.TouchpointListResponseObject;
import com.zalbetia.mxo.internal.designtime.objects.TouchpointRequestObject;
import com.zalbetia.mxo.internal.designtime.objects.TouchpointResponseObject;
import com.zalbetia.mxo.internal.network.http.HttpResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface TouchpointsApiRetrofit {

  /**
   * Lists the workspace's touchpoints; encoded = true inserts the workspace id as given.
   */
  @GET("one/oauth2/services/api/workspaces/{workspace-id}/touchpoints")
  Object get(
      @Path(value = "workspace-id", encoded = true) String workspaceId,
      Continuation<? super HttpResponse<TouchpointListResponseObject, TouchpointListResponseObject>> continuation);

  /**
   * Creates a touchpoint from the request object, which Retrofit serializes as the request body.
   */
  @POST("one/oauth2/services/api/workspaces/{workspace-id}/touchpoints")
  Object create(
      @Path(value = "workspace-id", encoded = true) String workspaceId,
      @Body TouchpointRequestObject requestObject,
      Continuation<? super HttpResponse<TouchpointResponseObject, TouchpointResponseObject>> continuation);

  /**
   * The workspace id is inserted unencoded, while Retrofit URL-encodes the touchpoint id, so an id
   * containing a slash stays a single path segment.
   */
  @DELETE("one/oauth2/services/api/workspaces/{workspace-id}/touchpoints/{touchpoint-id}")
  Object delete(
      @Path(value = "workspace-id", encoded = true) String workspaceId,
      @Path(value = "touchpoint-id") String touchpointId,
      Continuation<? super HttpResponse<TouchpointResponseObject, TouchpointResponseObject>> continuation);
}
