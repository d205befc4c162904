/*
 * Carries a feedback submission, with the plug type group sent under "chargePlugTypeGroup". It has
 * no defaults, so every value must be given explicitly, and it converts to the domain
 * FeedbackRequest.
 */
package com.bravara.lib.data.feedback.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import feedback.FeedbackRequest

@Keep
data class FeedbackRequestDto(
	@SerializedName("subject")
	val subject: String?,
	@SerializedName("message")
	val message: String?,
	@SerializedName("lat")
	val latitude: Double?,
	@SerializedName("lon")
	val longitude: Double?,
	@SerializedName("chargePlugTypeGroup")
	val plugTypeGroup: String?,
	@SerializedName("evseId")
	val evseId: String?,
	@SerializedName("stationId")
	val stationId: Int?) {
	
	/**
	 * Values are copied by position, so this order must match FeedbackRequest's constructor.
	 */
	internal fun toDomain(): FeedbackRequest {
		return FeedbackRequest(
			subject,
			message,
			latitude,
			longitude,
			plugTypeGroup,
			evseId,
			stationId
		)
	}
}
