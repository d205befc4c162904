/*
 * Holds a feedback entry that Gson binds from JSON keys such as "lon" and "answerProvided". Every
 * field defaults to null when its key is absent, and the entry converts to the domain Feedback.
 */
package com.bravara.lib.data.feedback.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import feedback.Feedback
import java.io.Serializable

/**
 * Keep stops code shrinking from renaming the fields that Gson finds by reflection.
 */
@Keep
data class FeedbackDto(
	@SerializedName("answer")
	val answer: String? = null,
	@SerializedName("answerProvided")
	val answerProvidedDate: Long? = null,
	@SerializedName("feedbackSent")
	val feedbackSentDate: Long? = null,
	@SerializedName("lon")
	val longitude: Double? = null,
	@SerializedName("lat")
	val latitude: Double? = null,
	@SerializedName("message")
	val message: String? = null,
	@SerializedName("subject")
	val subject: String? = null): Serializable {
	internal fun toDomain(): Feedback {
		// Arguments are passed by position, with longitude before latitude. Both are Doubles, so a
		// change to either order would swap them without a compile error.
		return Feedback(
			answer,
			answerProvidedDate,
			feedbackSentDate,
			longitude,
			latitude,
			message,
			subject
		)
	}
}
