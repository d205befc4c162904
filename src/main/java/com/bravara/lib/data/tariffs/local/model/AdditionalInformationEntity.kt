/*
 * Holds one titled block of text tied to a slot identifier.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class AdditionalInformationEntity(
    val slotId: String,
    val title: String,
    val text: String
)
