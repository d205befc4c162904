/*
 * Retrofit declaration that fetches the root propositions of one workspace, written as a Kotlin
 * suspend function seen from Java, so it takes a Continuation and returns Object.
 */
package com.zalbetia.mxo.internal.designtime.propositions;

import com.zalbetia.mxo.internal.designtime.objects.PropositionsResponseObject;
import com.zalbetia.mxo.internal.network.http.HttpResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface PropositionsApiRetrofit {

  /**
   * encoded = true puts the workspace id into the path unchanged, with no further URL encoding.
   */
  @GET("one/oauth2/services/api/workspaces/{workspace-id}/propositions/roots")
  Object get(
      @Path(value = "workspace-id", encoded = true) String workspaceId,
      Continuation<? super HttpResponse<PropositionsResponseObject, PropositionsResponseObject>> continuation);
}
