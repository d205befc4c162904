/*
 * Declares Retrofit HTTP calls under a workspace: create an interaction by POST, fetch one by GET,
 * update one by PUT, and list page configurations by GET. Each method is a Kotlin suspend function
 * seen from Java, so it takes a Continuation last and returns Object. The single-interaction calls
 * share InteractionRequestObject and InteractionResponseObject, while getAll reads a different
 * endpoint and response type.
 */
package com.zalbetia.mxo.internal.designtime.interaction;

import com.zalbetia.mxo.internal.designtime.objects.InteractionConfigurationResponseObject;
import com.zalbetia.mxo.internal.designtime.objects.InteractionRequestObject;
import com.zalbetia.mxo.internal.designtime.objects.InteractionResponseObject;
import com.zalbetia.mxo.internal.network.http.HttpResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface InteractionConfigurationApiRetrofit {
    /**
     * With encoded = true, Retrofit puts the id into the path as given, without percent-encoding,
     * so callers must pass values already valid in a URL path.
     */
    @POST("one/oauth2/services/api/workspaces/{workspace-id}/interactions")
    Object create(@Path(encoded = true, value = "workspace-id") String workspaceId, @Body InteractionRequestObject interactionRequestObject, Continuation<? super HttpResponse<InteractionResponseObject, InteractionResponseObject>> continuation);

    @GET("one/oauth2/services/api/workspaces/{workspace-id}/interactions/{interaction-id}")
    Object get(@Path(encoded = true, value = "workspace-id") String workspaceId, @Path(encoded = true, value = "interaction-id") String interactionId, Continuation<? super HttpResponse<InteractionResponseObject, InteractionResponseObject>> continuation);

    /**
     * Retrofit sends site as a query parameter and leaves it out when it is null.
     */
    @GET("one/oauth2/services/api/workspaces/{workspace-id}/pageCfg/pages")
    Object getAll(@Path(encoded = true, value = "workspace-id") String workspaceId, @Query("site") String site, Continuation<? super HttpResponse<InteractionConfigurationResponseObject, InteractionConfigurationResponseObject>> continuation);

    @PUT("one/oauth2/services/api/workspaces/{workspace-id}/interactions/{interaction-id}")
    Object update(@Path(encoded = true, value = "workspace-id") String workspaceId, @Path(encoded = true, value = "interaction-id") String interactionId, @Body InteractionRequestObject interactionRequestObject, Continuation<? super HttpResponse<InteractionResponseObject, InteractionResponseObject>> continuation);
}
