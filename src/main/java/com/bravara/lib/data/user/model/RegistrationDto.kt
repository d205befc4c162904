/*
 * Gson-bound body carrying one nullable email, visible only inside this module.
 */
package com.bravara.lib.data.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class RegistrationDto(
    @SerializedName("email")
    val email: String?
)
