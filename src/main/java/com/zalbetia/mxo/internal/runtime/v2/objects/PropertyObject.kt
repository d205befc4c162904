/*
 * Pairs an optional name with an optional value, and either key may be missing from decoded input,
 * which leaves that field null.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PropertyObject(

    @SerialName("name")
    val name: PropertyNameObject? = null,

    @SerialName("value")
    val value: PropertyValueObject? = null
)
