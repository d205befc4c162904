/*
 * Period units as Gson reads them from tariff JSON; each @SerializedName fixes the wire string, so
 * renaming by shrinking tools cannot break the match.
 */
package com.bravara.lib.data.tariffs.remote.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum PeriodTimeUnitDto {
    @SerializedName("DAY")
    DAY,
    @SerializedName("MONTH")
    MONTH,
    @SerializedName("YEAR")
    YEAR;

    private static final EnumEntries<PeriodTimeUnitDto> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PeriodTimeUnitDto> getEntries() {
        return entries;
    }
}
