package feedback

import java.io.Serializable

/**
 * Represents a feedback item with an answer.
 *
 * @property answer The answer to the feedback.
 */
data class Feedback(
    val answer: String?,
    val answerProvidedDate: Long?,
    val feedbackSentDate: Long?,
    val longitude: Double?,
    val latitude: Double?,
    val message: String?,
    val subject: String?
) : Serializable
