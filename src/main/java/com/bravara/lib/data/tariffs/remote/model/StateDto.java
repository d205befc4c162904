/*
 * Tariff states as Gson reads them from JSON, matching StateEntity constant for constant.
 * @SerializedName fixes each wire string, so the mapping survives renaming, and entries follow
 * declaration order.
 */
package com.bravara.lib.data.tariffs.remote.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum StateDto {
    @SerializedName("ACTIVE")
    ACTIVE,
    @SerializedName("ACTIVE_TERMINATION_MARKED")
    ACTIVE_TERMINATION_MARKED,
    @SerializedName("BOOKED")
    BOOKED,
    @SerializedName("ALTERNATIVE")
    ALTERNATIVE;


    private static final EnumEntries<StateDto> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StateDto> getEntries() {
        return entries;
    }

}
