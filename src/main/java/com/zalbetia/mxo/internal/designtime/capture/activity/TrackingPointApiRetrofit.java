/*
 * Retrofit declaration of a workspace's tracking-point REST resource: create with POST, read with
 * GET, update with PUT and remove with DELETE. Each call is a suspend function that returns an
 * HttpResponse typed with TrackingPointResponseObject. With encoded=true, both the workspace id
 * and the activity id go into the path unescaped, so they must already be URL-safe.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity;

import com.zalbetia.mxo.internal.designtime.objects.TrackingPointRequestObject;
import com.zalbetia.mxo.internal.designtime.objects.TrackingPointResponseObject;
import com.zalbetia.mxo.internal.network.http.HttpResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public abstract interface TrackingPointApiRetrofit
{
  /**
   * Create posts to the collection path, which has no activity id; the request body is serialized
   * by Retrofit's configured converter.
   */
  @POST("one/oauth2/services/api/workspaces/{workspace-id}/trackingpoint")
  public abstract Object create(@Path(encoded=true, value="workspace-id") String workspaceId, @Body TrackingPointRequestObject trackingPoint, Continuation<? super HttpResponse<TrackingPointResponseObject, TrackingPointResponseObject>> continuation);
  
  /**
   * Delete names the tracking point by its activity id in the path and sends no body.
   */
  @DELETE("one/oauth2/services/api/workspaces/{workspace-id}/trackingpoint/{activity-id}")
  public abstract Object delete(@Path(encoded=true, value="workspace-id") String workspaceId, @Path(encoded=true, value="activity-id") String activityId, Continuation<? super HttpResponse<TrackingPointResponseObject, TrackingPointResponseObject>> continuation);
  
  /**
   * Fetches a single tracking point by its workspace id and activity id.
   */
  @GET("one/oauth2/services/api/workspaces/{workspace-id}/trackingpoint/{activity-id}")
  public abstract Object get(@Path(encoded=true, value="workspace-id") String workspaceId, @Path(encoded=true, value="activity-id") String activityId, Continuation<? super HttpResponse<TrackingPointResponseObject, TrackingPointResponseObject>> continuation);
  
  /**
   * Uses the same path as get and delete, but sends a request body with PUT.
   */
  @PUT("one/oauth2/services/api/workspaces/{workspace-id}/trackingpoint/{activity-id}")
  public abstract Object update(@Path(encoded=true, value="workspace-id") String workspaceId, @Path(encoded=true, value="activity-id") String activityId, @Body TrackingPointRequestObject trackingPoint, Continuation<? super HttpResponse<TrackingPointResponseObject, TrackingPointResponseObject>> continuation);
}
