/*
 * Lists public documents and downloads one at a time. getDocuments is wrapped in a Response, but
 * getDocument returns a bare streamed ResponseBody, so its non-2xx replies throw an HttpException
 * and the caller must close the body.
 */
package com.bravara.lib.data.legaldocument.api;

import com.bravara.lib.data.legaldocument.model.GetDocumentsResponseDto;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface LegalDocumentApi {

    @GET("public/documents")
    Object getDocuments(
            Continuation<? super Response<GetDocumentsResponseDto>> continuation
    );

    /**
     * Downloads one document from the absolute URL that getDocuments returned.
     */
    @Streaming
    @GET
    Object getDocument(
            @Url String url,
            Continuation<? super ResponseBody> continuation
    );
}
