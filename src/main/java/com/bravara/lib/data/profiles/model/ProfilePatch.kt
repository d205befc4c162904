/*
 * Patch body whose only field is the new profileName string.
 */
package com.bravara.lib.data.profiles.model

import androidx.annotation.Keep

@Keep
data class ProfilePatch(
    val profileName: String
)
