/*
 * Declares the payment endpoints as Retrofit suspend calls: each takes a Continuation last and
 * returns Object, and results are wrapped in Response, so HTTP errors arrive as status codes
 * rather than exceptions. Activating and deleting both send a PaymentMethodDto and get back a
 * PaymentMethodsDto.
 */
package com.bravara.lib.data.payment.api;

import com.bravara.lib.data.payment.model.PaymentMethodDto;
import com.bravara.lib.data.payment.model.PaymentMethodsDto;
import com.bravara.lib.data.payment.model.SupportedPaymentsDto;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

public interface PaymentApi {

    /**
     * ResponseBody keeps the registration form as raw, unparsed HTML.
     */
    @GET("v1/payment/creditcard/registrationform")
    Object fetchCreditCardFormHtml(Continuation<? super Response<ResponseBody>> continuation);

    @GET("v1/payment/supportedmethods")
    Object fetchSupportedPayments(Continuation<? super Response<SupportedPaymentsDto>> continuation);

    @GET("v1/payment/methods")
    Object getPaymentMethods(Continuation<? super Response<PaymentMethodsDto>> continuation);

    @POST("v1/payment/activate")
    Object activatePaymentMethod(@Body() PaymentMethodDto paymentMethod, Continuation<? super Response<PaymentMethodsDto>> continuation);

    @HTTP(method = "DELETE", path = "v1/payment/delete", hasBody = true)
    Object deletePaymentMethod(@Body() PaymentMethodDto paymentMethod, Continuation<? super Response<PaymentMethodsDto>> continuation);

}
