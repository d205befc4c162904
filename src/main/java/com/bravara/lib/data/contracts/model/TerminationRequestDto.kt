/*
 * Request body holding the optional date, as text, at which to end a contract.
 */
package com.bravara.lib.data.contracts.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TerminationRequestDto(
    @SerializedName("terminateContractAt")
    val terminateContractAt: String? = null
)
