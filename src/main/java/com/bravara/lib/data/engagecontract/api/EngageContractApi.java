/*
 * Declares Retrofit calls on one contract's billing: replacing or reading its active payment
 * method and starting credit card verification. Each call suspends, fills {contractId} from its
 * first argument, and returns a Response, so callers check the status rather than catch an
 * exception on non-2xx replies.
 */
package com.bravara.lib.data.engagecontract.api;

import kotlin.Unit;

import com.bravara.lib.data.engagecontract.model.ActivePaymentMethodDto;
import com.bravara.lib.data.engagecontract.model.CreditCardVerificationForContractRequestDto;
import com.bravara.lib.data.engagecontract.model.CreditCardVerificationForContractResponseDto;
import com.bravara.lib.data.engagecontract.model.PaymentMethodForContractDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface EngageContractApi {
    /**
     * Shares its path with the GET below, so only the HTTP method decides between replacing and
     * reading; the reply body is dropped as Unit.
     */
    @PUT("contracts/{contractId}/billing/payment/active-payment-method")
    Object sendActivePaymentMethodForContract(
            @Path("contractId") String contractId,
            @Body PaymentMethodForContractDto paymentMethod,
            Continuation<? super Response<Unit>> continuation
    );

    @GET("contracts/{contractId}/billing/payment/active-payment-method")
    Object getActivePaymentMethod(
            @Path("contractId") String contractId,
            Continuation<? super Response<ActivePaymentMethodDto>> continuation
    );

    @POST("contracts/{contractId}/start-credit-card-verification")
    Object startCreditCardVerificationForContract(
            @Path("contractId") String contractId,
            @Body CreditCardVerificationForContractRequestDto creditCardVerificationForContractRequestDto,
            Continuation<? super Response<CreditCardVerificationForContractResponseDto>> continuation
    );
}
