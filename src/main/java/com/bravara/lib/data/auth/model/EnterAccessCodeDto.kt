package com.bravara.lib.data.auth.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import domain.EnterAccessCode

@Keep
data class EnterAccessCodeDto(
    @SerializedName("email") val email: String? = null,
    @SerializedName("joinCode") val joinCode: String? = null
) {
    /**
     * Both fields pass through as they are, so the domain model must accept a null email or join
     * code.
     */
    fun toDomain(): EnterAccessCode {
        return EnterAccessCode(
            email = email,
            joinCode = joinCode
        )
    }
}
