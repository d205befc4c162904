package com.bravara.lib.data.zendavo.api;

import com.bravara.lib.data.zendavo.model.ZendaVoDto;
import com.bravara.lib.data.zendavo.model.ZalriRelDto;
import com.bravara.lib.data.zendavo.model.ZendaVoVoucherDto;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both postOrderZendaVo overloads hit the same order endpoint; the one without a body orders
 * without a voucher. Calls returning Void report success only through the HTTP status. Activation
 * is postZendaVo, separate from enable and disable, though all three send a ZendaVoDto.
 * postCheckVoucher sends and receives the same voucher type. In getZendaVoOrders the dates
 * are plain strings whose format is not checked here, and Retrofit leaves out a query parameter
 * whose value is null, so a null date is simply absent from the URL.
 */
public interface ZendaVoApi {

    /**
     * Requests a list of Charging cards.
     *
     * @param isAssignedToMe HTTP GET param. Get only cards assigned to the user or to all users.
     * @return returns ZendaVoDto list and possible error response.
     */
    @GET("v1/chargecard/list")
    Object getChargingCards(@Query("isAssignedToMe") boolean isAssignedToMe,
                            Continuation<? super Response<List<ZendaVoDto>>> continuation);


    /**
     * Requests to orders the charging card.
     *
     * @return returns Unit response.
     */
    @POST("v1/chargecard/order")
    Object postOrderZendaVo(Continuation<? super Response<Void>> continuation);

    /**
     * Requests to order the charging card with voucher code.
     *
     * @return returns Unit response.
     */
    @POST("v1/chargecard/order")
    Object postOrderZendaVo(@Body ZendaVoVoucherDto voucher,
                                 Continuation<? super Response<Void>> continuation);

    /**
     * Requests to check a voucher code.
     *
     * @return returns the checked charge card voucher Dto
     */
    @POST("v1/chargecard/checkvoucher")
    Object postCheckVoucher(@Body ZendaVoVoucherDto voucher,
                            Continuation<? super Response<ZendaVoVoucherDto>> continuation);

    /**
     * Requests to enable a registered charging card.
     *
     * @param cardDto the card active state to enable.
     * @return returns Unit response or error.
     */
    @POST("v1/chargecard/enable")
    Object enableZendaVo(@Body ZendaVoDto cardDto,
                              Continuation<? super Response<Void>> continuation);

    /**
     * Requests to disable a registered charging card.
     *
     * @param cardDto the card active state to disable.
     * @return returns Unit response or error.
     */
    @POST("v1/chargecard/disable")
    Object disableZendaVo(@Body ZendaVoDto cardDto,
                               Continuation<? super Response<Void>> continuation);

    /**
     * Requests to activate a registered charging card.
     *
     * @param zendaVoDto the card active state to enable.
     * @return Unit response or error.
     */
    @POST("v1/chargecard/activate")
    Object postZendaVo(@Body ZendaVoDto zendaVoDto,
                            Continuation<? super Response<Void>> continuation);

    /**
     * Requests a list of charging orders.
     *
     * @param onlyOpen       HTTP GET param. "onlyOpen = true". Gets the open charging card orders.
     * @param orderDateFrom  HTTP GET param. Gets the date in a specific range from.
     * @param orderDateUntil HTTP GET param. Gets the date in a specific range until.
     * @return returns ZalriRelDto list and possible error response.
     */
    @GET("v1/chargecard/order/list")
    Object getZendaVoOrders(@Query("onlyOpen") boolean onlyOpen,
                                 @Query("orderDateFrom") String orderDateFrom,
                                 @Query("orderDateUntil") String orderDateUntil,
                                 Continuation<? super Response<List<ZalriRelDto>>> continuation);


}
