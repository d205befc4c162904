/*
 * Declares Retrofit calls that list invoices and bookings and download one invoice file.
 */
package com.bravara.lib.data.invoice.api;

import com.bravara.lib.data.invoice.api.model.BookingDto;
import com.bravara.lib.data.invoice.api.model.InvoiceDto;

import kotlin.coroutines.Continuation;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface InvoiceApi {
    @GET("v1/accounting/invoice/list")
    Object getInvoices(Continuation<? super Response<List<InvoiceDto>>> continuation);

    @GET("v1/accounting/bookings")
    Object getBookings(Continuation<? super Response<List<BookingDto>>> continuation);

    @Streaming
    @GET("v1/accounting/invoice/document/{documentId}")
    Object downloadInvoiceFile(
            @Path("documentId") String invoiceId,
            Continuation<? super Response<ResponseBody>> continuation
    );
}
