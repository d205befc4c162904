/*
 * Retrofit interface whose three methods are Kotlin suspend functions seen from Java: each takes a
 * Continuation and returns Object. Because bodies come wrapped in Response, a non-2xx status
 * reaches the caller as a value to check rather than being thrown.
 */
package com.bravara.lib.data.vouchersandcredit.api;

import com.bravara.lib.data.vouchersandcredit.api.model.CreditDto;
import com.bravara.lib.data.vouchersandcredit.api.model.RedeemVoucherDto;
import com.bravara.lib.data.vouchersandcredit.api.model.VoucherDto;
import com.bravara.lib.data.vouchersandcredit.api.model.WalletDto;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface VouchersAndCreditApi {
    @GET("v1/voucher/wallet")
    Object getCredits(Continuation<? super Response<List<CreditDto>>> continuation);

    /**
     * Same path as the v1 call, but this version returns one wallet object instead of a list of
     * credits.
     */
    @GET("v2/voucher/wallet")
    Object getWallet(Continuation<? super Response<WalletDto>> continuation);

    /**
     * The DTO is serialized as the request body.
     */
    @POST("v1/voucher/redeem")
    Object redeemVoucher(@Body RedeemVoucherDto redeemVoucherDto, Continuation<? super Response<VoucherDto>> continuation);
}
