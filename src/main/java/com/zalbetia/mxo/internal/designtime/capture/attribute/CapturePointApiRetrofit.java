package com.zalbetia.mxo.internal.designtime.capture.attribute;

import com.zalbetia.mxo.internal.designtime.objects.CapturePointRequestObject;
import com.zalbetia.mxo.internal.designtime.objects.CapturePointResponseObject;
import com.zalbetia.mxo.internal.network.http.HttpResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

/**
 * <p>API that wraps capture-point calls using Retrofit framework. The API wraps methods for Capture-Point services
 * that use a {@link CapturePointRequestObject} and {@link CapturePointResponseObject}.</p>
 */
public interface CapturePointApiRetrofit {
    // capture-point (POST /workspaces/{workspace-id}/capturePoint)
    @POST("one/oauth2/services/api/workspaces/{workspace-id}/capturePoint")
    Object create(@Path(value = "workspace-id", encoded = true) String workspaceId,
                  @Body CapturePointRequestObject requestObject, Continuation<? super HttpResponse<CapturePointResponseObject, CapturePointResponseObject>> continuation);

    // capture-point (DELETE /workspaces/{workspace-id}/capturePoint/{capture-id})
    @DELETE("one/oauth2/services/api/workspaces/{workspace-id}/capturePoint/{capture-id}")
    Object delete(@Path(value = "workspace-id", encoded = true) String workspaceId,
                  @Path(value = "capture-id", encoded = true) String captureId, Continuation<? super HttpResponse<CapturePointResponseObject, CapturePointResponseObject>> continuation);

    // capture-point (GET /workspaces/{workspace-id}/capturePoint/{capture-id})
    @GET("one/oauth2/services/api/workspaces/{workspace-id}/capturePoint/{capture-id}")
    Object get(@Path(value = "workspace-id", encoded = true) String workspaceId,
               @Path(value = "capture-id", encoded = true) String captureId, Continuation<? super HttpResponse<CapturePointResponseObject, CapturePointResponseObject>> continuation);

    // capture-point (PUT /workspaces/{workspace-id}/capturePoint/{capture-id})
    @PUT("one/oauth2/services/api/workspaces/{workspace-id}/capturePoint/{capture-id}")
    Object update(@Path(value = "workspace-id", encoded = true) String workspaceId,
                  @Path(value = "capture-id", encoded = true) String captureId, @Body CapturePointRequestObject requestObject, Continuation<? super HttpResponse<CapturePointResponseObject, CapturePointResponseObject>> continuation);
}
