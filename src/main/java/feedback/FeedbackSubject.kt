package feedback

import java.io.Serializable

/**
 * Represents a subject for feedback, which includes information about the subject and whether an answer is provided.
 *
 * @property id The unique identifier of the subject.
 * @property subject The content or description of the feedback subject.
 * @property answerProvidedDate The date when an answer was provided for the subject.
 */
data class FeedbackSubject(
    val id: Int?,
    val answerProvidedDate: Long?,
    val subject: String?,
    var answerProvidedClock: String?
) : Serializable
