/*
 * Wraps the JSON "partner" object as a map from key to partner entry.
 */
package com.bravara.lib.data.velvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.HashMap

@Keep
@JvmInline
value class VelvoVexDto(
    @SerializedName("partner")
    val partners: HashMap<String, PrineNoDto>
)
