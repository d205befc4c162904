/*
 * Fetches feedback details and feedback subjects from the API and posts new feedback, turning API
 * responses into domain objects through the injected response mapper; the calls share no state
 * beyond those two collaborators.
 */
package app.feedback

import com.bravara.lib.data.feedback.api.FeedbackApi
import com.bravara.lib.data.feedback.model.FeedbackDto
import com.bravara.lib.data.feedback.model.FeedbackRequestDto
import com.bravara.lib.data.feedback.model.FeedbackSubjectDto
import feedback.Feedback
import feedback.FeedbackRequest
import feedback.FeedbackSubject
import app.misc.TaggedHolder

class FeedbackRepository(
    val feedbackApi: FeedbackApi,
    val responseMapper: TaggedHolder,
) {

    suspend fun getFeedback(id: String): Feedback? {
        // A null from parseResponse is returned as a null Feedback instead of being mapped.
        return responseMapper.parseResponse<FeedbackDto>(feedbackApi.getFeedbackDetails(id), false)
            ?.toDomain()
    }

    suspend fun getFeedbackSubjects(onlyActive: Boolean): List<FeedbackSubject>? {
        return responseMapper.parseResponse<List<FeedbackSubjectDto>>(feedbackApi.getFeedbackSubjects(onlyActive), false)
            ?.map { it.toDomain() }
    }

    suspend fun submitFeedback(feedbackRequest: FeedbackRequest) {
        // Copies the request into the API DTO by position, so the argument order must follow the
        // DTO constructor.
        val dto = FeedbackRequestDto(
            feedbackRequest.subject,
            feedbackRequest.message,
            feedbackRequest.latitude,
            feedbackRequest.longitude,
            feedbackRequest.plugTypeGroup,
            feedbackRequest.evseId,
            feedbackRequest.stationId,
        )
        TaggedHolder.parseResponseAllowEmpty(responseMapper, feedbackApi.postFeedback(dto))
    }
}
