package feedback

/**
 * Represents a feedback request with various attributes for describing a feedback item.
 *
 * @property subject The subject of the feedback.
 * @property message The message or additional details of the feedback.
 * @property latitude    The latitude of the feedback location.
 * @property longitude   The longitude of the feedback location.
 * @property plugTypeGroup  The group of plug types associated with the feedback.
 * @property evseId      The EVSE ID associated with the feedback.
 * @property stationId   The station ID associated with the feedback.
 */
data class FeedbackRequest(
    val subject: String?,
    val message: String?,
    val latitude: Double?,
    val longitude: Double?,
    val plugTypeGroup: String?,
    val evseId: String?,
    val stationId: Int?
)
