/*
 * Maps a Gson-parsed error body holding an error code and details into the domain
 * EmpSharedApiError.
 */
package com.bravara.lib.data.commons.empsharedapi.model

import androidx.annotation.Keep

import com.bravara.lib.domain.base.model.EmpSharedApiError
import com.bravara.lib.domain.base.model.EmpSharedApiErrorType
import com.google.gson.annotations.SerializedName

@Keep
data class EmpSharedApiErrorDto(
    @SerializedName("errorCode") val errorCode: String,
    @SerializedName("details") val details: String
) {
    fun toDomain() = EmpSharedApiError(
        errorType = try {
            // valueOf needs an exact, case-sensitive enum constant name. Any unrecognized code
            // falls back to UNKNOWN instead of failing the mapping.
            EmpSharedApiErrorType.valueOf(errorCode)
        } catch (ex: IllegalArgumentException) {
            EmpSharedApiErrorType.UNKNOWN
        },
        details = details
    )
}
