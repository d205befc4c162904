/*
 * Declares the Retrofit calls for user feedback: listing feedback subjects, fetching one feedback
 * item by id, and submitting new feedback. All of them suspend and return a Response, so a failed
 * status reaches the caller as data rather than as an exception.
 */
package com.bravara.lib.data.feedback.api;

import com.bravara.lib.data.feedback.model.FeedbackDto;
import com.bravara.lib.data.feedback.model.FeedbackRequestDto;
import com.bravara.lib.data.feedback.model.FeedbackSubjectDto;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FeedbackApi {

    /**
     * The boolean is always sent, as true or false.
     */
    @GET("v1/feedbacksubjects")
    Object getFeedbackSubjects(
            @Query("onlyFeedbackWithAnswer") boolean onlyFeedbackWithAnswer,
            Continuation<? super Response<List<FeedbackSubjectDto>>> continuation
    );

    @GET("v1/feedback/{feedbackId}")
    Object getFeedbackDetails(
            @Path("feedbackId") String feedbackId,
            Continuation<? super Response<FeedbackDto>> continuation
    );

    @POST("v1/feedback")
    Object postFeedback(
            @Body FeedbackRequestDto feedbackRequestDto,
            Continuation<? super Response<Void>> continuation
    );
}
