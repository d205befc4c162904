package com.bravara.lib.data.legaldocument.api;

import com.bravara.lib.data.legaldocument.model.GetDocumentsResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

public interface LegalDocumentApi {

    /**
     * This relative path is resolved against the base URL of the Retrofit instance that creates
     * this API.
     */
    @GET("public/documents")
    Object getDocuments(
            Continuation<? super Response<GetDocumentsResponseDto>> continuation
    );
}
