/*
 * Pairs an EmpSharedApiErrorType with a details string; neither may be null.
 */
package com.bravara.lib.domain.base.model

import androidx.annotation.Keep

@Keep
data class EmpSharedApiError(
    val errorType: EmpSharedApiErrorType,
    val details: String
)
