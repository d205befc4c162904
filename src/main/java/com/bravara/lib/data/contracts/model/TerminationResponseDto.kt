/*
 * Holds the server's reply to a termination request and maps it to the domain TerminationResult.
 */
package com.bravara.lib.data.contracts.model

import androidx.annotation.Keep
import app.termination.TerminationResult
import com.bravara.lib.data.profiles.model.ProfileDto
import com.google.gson.annotations.SerializedName

@Keep
data class TerminationResponseDto(
    @SerializedName("contractState")
    val contractState: ProfileDto.ContractStateDto,
    @SerializedName("terminationDate")
    val terminationDate: String
) {
    fun toDomain() = TerminationResult(
        contractState = contractState.toDomain(),
        terminationDate = terminationDate
    )
}
