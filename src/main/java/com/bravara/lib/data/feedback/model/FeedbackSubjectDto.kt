/*
 * Describes a feedback subject bound by Gson, including the date and clock text of any answer, and
 * converts it to the domain FeedbackSubject.
 */
package com.bravara.lib.data.feedback.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import feedback.FeedbackSubject
import java.io.Serializable

@Keep
data class FeedbackSubjectDto(
	@SerializedName("id")
	val id: Int? = null,
	@SerializedName("answerProvided")
	var answerProvidedDate: Long? = null,
	@SerializedName("subject")
	val subject: String? = null,
	@SerializedName("answerProvidedClock")
	var answerProvidedClock: String? = null): Serializable {
	/**
	 * The two var answer fields are read when this is called, so later reassignments reach only
	 * objects built afterwards.
	 */
	internal fun toDomain(): FeedbackSubject {
		return FeedbackSubject(
			id,
			answerProvidedDate,
			subject,
			answerProvidedClock
		)
	}
}
