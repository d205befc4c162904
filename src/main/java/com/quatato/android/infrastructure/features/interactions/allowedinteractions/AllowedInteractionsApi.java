/*
 * Retrofit definition of a single GET to one/rt/js/interaction-map that returns an
 * AllowedInteractionsResponse.
 */
package com.quatato.android.infrastructure.features.interactions.allowedinteractions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AllowedInteractionsApi {

    /**
     * Site key, uri and pv go as query parameters; the eTag goes in if-none-match, letting the
     * server answer not modified.
     */
    @Headers("Datamimetype: application/json")
    @GET("one/rt/js/interaction-map")
    Call<AllowedInteractionsResponse> retrieve(
            @Query("siteKey") String siteKey,
            @Query("uri") String uri,
            @Query("pv") String pv,
            @Header("if-none-match") String eTag
    );

}
