package com.bravara.lib.data.brandedsalespartner.api;

import com.bravara.lib.data.brandedsalespartner.model.BrandedTelvoVanSwitchDetailsDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Takes no parameters; the request carries no id, so nothing here selects whose details are
 * returned.
 */
public interface BrandedTelvoVanApi {

    /**
     * Requests the branded sales partner switch details.
     *
     * @return returns the switch details.
     */
    @GET("v1/brandedSalesPartnerSwitch/details")
    Object getBrandedTelvoVanSwitchDetails(Continuation<? super Response<BrandedTelvoVanSwitchDetailsDto>> continuation);
}
