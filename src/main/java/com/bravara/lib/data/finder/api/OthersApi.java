/*
 * Declares two Retrofit calls: one fetches a document of a given type as raw HTML, and the other
 * gets version data for the three legal texts named by its query parameters.
 */
package com.bravara.lib.data.finder.api;

import com.bravara.lib.data.finder.model.VersionDto;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OthersApi {

    @GET("v1/document/{type}")
    @Headers("Accept: text/html")
    Object getDocument(
            @Path("type") String type,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * A null argument leaves its query parameter out of the request.
     */
    @GET("v1/version")
    Object getVersion(
            @Query("termsAndconditions") String termsAndconditions,
            @Query("privacy") String privacy,
            @Query("termsOfUse") String termsOfUse,
            Continuation<? super Response<VersionDto>> continuation
    );
}
