package com.bravara.lib.data.auth.api;

import com.bravara.lib.data.auth.model.CountriesDto;
import com.bravara.lib.data.auth.model.RedeemPartnerProgramDto;

import kotlin.coroutines.Continuation;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * getDocument overrides Accept with text/html and returns the raw ResponseBody, so the document is
 * never mapped to a DTO; type fills a single path segment. Accepting an invitation is a POST
 * carrying only the code in the path, with no body.
 */
public interface AuthApi {
    /**
     * Auth-Service-API:
     * Requesting the country infos.
     *
     * @return returns list of {@link com.bravara.lib.data.auth.model.CountriesDto} countries
     */
    @GET("v1/countryInfos")
    Object fetchCountries(Continuation<? super Response<List<CountriesDto>>> cont);

    /**
     * Auth-Service-API:
     * Requesting html Document.
     *
     * @param type html document type e.g. termsOfUse
     * @return returns the html document body
     */
    @GET("v1/document/{type}")
    @Headers("Accept: text/html")
    Object getDocument(@Path("type") String type, Continuation<? super Response<ResponseBody>> cont);

    /**
     * Auth-Service-API:
     * Redeems an invitation code of a partner program.
     *
     * @param invitationCode the invitationcode to redeem a partner program.
     * @return returns RedeemPartnerProgramDto data.
     */
    @POST("v1/sharedprofiles/invitation/accept/{invitationCode}")
    Object postAcceptInvitationCode(@Path("invitationCode") String invitationCode,
                              Continuation<? super Response<RedeemPartnerProgramDto>> cont);
}
