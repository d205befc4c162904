package com.bravara.lib.data.engagecontract.api;

import c50.f0_2;

import com.bravara.lib.data.engagecontract.model.ActivePaymentMethodDto;
import com.bravara.lib.data.engagecontract.model.CreditCardVerificationForContractRequestDto;
import com.bravara.lib.data.engagecontract.model.CreditCardVerificationForContractResponseDto;
import com.bravara.lib.data.engagecontract.model.PaymentMethodForContractDto;

import h50.d_2;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Every call returns the raw Response, so an error status reaches the caller as a value instead of
 * being thrown. Check it before reading the body.
 */
public interface EngageContractApi {
    /**
     * This path is shared with getActivePaymentMethod; only the HTTP verb tells the two apart.
     */
    @PUT("contracts/{contractId}/billing/payment/active-payment-method")
    Object sendActivePaymentMethodForContract(
            @Path("contractId") String contractId,
            @Body PaymentMethodForContractDto paymentMethod,
            d_2<? super Response<f0_2>> continuation
    );

    @GET("contracts/{contractId}/billing/payment/active-payment-method")
    Object getActivePaymentMethod(
            @Path("contractId") String contractId,
            d_2<? super Response<ActivePaymentMethodDto>> continuation
    );

    /**
     * contractId is URL-encoded into the path, so a slash in it does not add a segment.
     */
    @POST("contracts/{contractId}/start-credit-card-verification")
    Object startCreditCardVerificationForContract(
            @Path("contractId") String contractId,
            @Body CreditCardVerificationForContractRequestDto creditCardVerificationForContractRequestDto,
            d_2<? super Response<CreditCardVerificationForContractResponseDto>> continuation
    );
}
