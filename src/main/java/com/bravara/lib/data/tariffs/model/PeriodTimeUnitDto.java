/*
 * Gson period units whose serialized names match the constant names exactly.
 */
package com.bravara.lib.data.tariffs.model;

import com.google.gson.annotations.SerializedName;

public enum PeriodTimeUnitDto {

    @SerializedName("DAY") DAY,
    @SerializedName("MONTH") MONTH,
    @SerializedName("YEAR") YEAR
}
