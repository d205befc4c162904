package com.bravara.lib.data.tariffs.remote.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import compose.b_2;

import k50.EnumEntries;

@Keep
public enum PeriodTimeUnitDto {
    @SerializedName("DAY")
    DAY,
    @SerializedName("MONTH")
    MONTH,
    @SerializedName("YEAR")
    YEAR;

    private static final EnumEntries<PeriodTimeUnitDto> entries = b_2.I(values());

    public static EnumEntries<PeriodTimeUnitDto> getEntries() {
        return entries;
    }
}
