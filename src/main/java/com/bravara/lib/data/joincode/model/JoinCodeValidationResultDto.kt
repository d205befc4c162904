/*
 * Gson-parsed result of a join code check, holding the code and its partner program.
 */
package com.bravara.lib.data.joincode.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import joincode2.JoinCodeValidationResult

@Keep
internal data class JoinCodeValidationResultDto(
    @SerializedName("joinCode")
    val joinCode: String,
    @SerializedName("partnerProgram")
    val partnerProgram: String
) {
    /**
     * Copies both fields unchanged into the domain result.
     */
    fun toDomain(): JoinCodeValidationResult = JoinCodeValidationResult(
        joinCode = joinCode,
        partnerProgram = partnerProgram
    )
}
