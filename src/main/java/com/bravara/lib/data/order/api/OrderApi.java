/*
 * Declares the Retrofit calls that build up and submit a charging contract order: creating it,
 * adding personal data, address, sales partner info and a payment method (SEPA or credit card, the
 * latter with a verification start and an HTML form), running a credit check, reading the summary
 * and confirming. No call takes an order id, so nothing in these signatures picks which order is
 * changed. Each call suspends and returns a Response, so callers must check its status.
 */
package com.bravara.lib.data.order.api;

import kotlin.Unit;

import com.bravara.lib.data.order.model.AddAddressToOrderRequestDto;
import com.bravara.lib.data.order.model.AddCommodityContractNumberRequestDto;
import com.bravara.lib.data.order.model.AddCreditCardResponseDto;
import com.bravara.lib.data.order.model.AddPersonalDataToOrderRequestDto;
import com.bravara.lib.data.order.model.ConfirmOrderRequestDto;
import com.bravara.lib.data.order.model.CreateOrderRequestDto;
import com.bravara.lib.data.order.model.CreditCardVerificationResponseDto;
import com.bravara.lib.data.order.model.CreditCheckResultDto;
import com.bravara.lib.data.order.model.EnterSepaRequestDto;
import com.bravara.lib.data.order.model.EnterSepaResponseDto;
import com.bravara.lib.data.order.model.StartCreditCardVerificationRequestDto;
import com.bravara.lib.data.order.model.SummaryDto;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * The POST starts an order and the GET below reads it back on the same path; the create reply
     * has no body and is read as Unit.
     */
    @POST("charging-contract-order")
    Object createOrder(
            @Body CreateOrderRequestDto createOrderRequestDto,
            Continuation<? super Response<Unit>> continuation
    );

    @GET("charging-contract-order")
    Object getOrderSummary(
            Continuation<? super Response<SummaryDto>> continuation
    );

    @PUT("charging-contract-order/payment-method/sepa")
    Object enterSepa(
            @Body EnterSepaRequestDto enterSepaInformationRequestDto,
            Continuation<? super Response<EnterSepaResponseDto>> continuation
    );

    /**
     * The sales-partner-info path receives the commodity contract number from its body.
     */
    @PUT("charging-contract-order/sales-partner-info")
    Object addCommodityContractNumber(
            @Body AddCommodityContractNumberRequestDto addCommodityContractNumberRequestDto,
            Continuation<? super Response<Unit>> continuation
    );

    @POST("charging-contract-order/credit-check")
    Object creditCheck(
            Continuation<? super Response<CreditCheckResultDto>> continuation
    );

    /**
     * Address and personal data go to separate PUT paths, and each replies with no body.
     */
    @PUT("charging-contract-order/address")
    Object addAddressToOrder(
            @Body AddAddressToOrderRequestDto addAddressToOrderRequestDto,
            Continuation<? super Response<Unit>> continuation
    );

    @PUT("charging-contract-order/personal-data")
    Object addPersonalDataToOrder(
            @Body AddPersonalDataToOrderRequestDto addPersonalDataToOrderRequestDto,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * Starts card verification with a POST that returns the verification response; the HTML form
     * itself comes from getCreditCardVerificationForm.
     */
    @POST("charging-contract-order/start-credit-card-verification")
    Object startCreditCardVerification(
            @Body StartCreditCardVerificationRequestDto startCreditCardVerificationRequestDto,
            Continuation<? super Response<CreditCardVerificationResponseDto>> continuation
    );

    /**
     * This is the only path outside charging-contract-order. It returns unparsed HTML the caller
     * must close, and a null telvoVan drops the query parameter.
     */
    @GET("payment-method-verification/credit-card-verification-form")
    @Headers("Accept: text/html")
    Object getCreditCardVerificationForm(
            @Query("telvoVan") String telvoVan,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Unlike the SEPA call, this one carries no body, so no card details are set by any argument
     * here.
     */
    @PUT("charging-contract-order/payment-method/credit-card")
    Object addCreditCard(
            Continuation<? super Response<AddCreditCardResponseDto>> continuation
    );

    @POST("charging-contract-order/confirm")
    Object confirmOrder(
            @Body ConfirmOrderRequestDto confirmOrderRequestDto,
            Continuation<? super Response<Unit>> continuation
    );
}
