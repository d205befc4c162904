package app.coroutines6

import app.feedback.FeedbackRepository
import feedback.FeedbackRequest

/**
 * Feedback use cases of one repository; kind picks the operation: 0 loads the feedback whose id
 * is the parameter, 1 loads the active feedback subjects, any other kind submits the
 * FeedbackRequest given as parameter.
 */
class SendFeedbackUseCase(val repository: FeedbackRepository, val kind: Int) {

    suspend fun execute(param: Any?): Any? = when (kind) {
        0 -> repository.getFeedback(param as String)
        1 -> repository.getFeedbackSubjects(true)
        else -> repository.submitFeedback(param as FeedbackRequest)
    }

    suspend operator fun invoke(param: Any? = null): Any? = execute(param)
}
