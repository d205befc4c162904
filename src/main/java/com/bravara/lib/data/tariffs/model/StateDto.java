/*
 * Gson tariff states kept by @Keep; the serialized names equal the constant names, and the set
 * matches TariffStateDto.
 */
package com.bravara.lib.data.tariffs.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum StateDto {

    @SerializedName("ACTIVE") ACTIVE,
    @SerializedName("ACTIVE_TERMINATION_MARKED") ACTIVE_TERMINATION_MARKED,
    @SerializedName("BOOKED") BOOKED,
    @SerializedName("ALTERNATIVE") ALTERNATIVE
}
