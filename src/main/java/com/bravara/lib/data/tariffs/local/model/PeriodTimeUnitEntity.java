package com.bravara.lib.data.tariffs.local.model;

import androidx.annotation.Keep;

import compose.b_2;

import k50.EnumEntries;

@Keep
public enum PeriodTimeUnitEntity {
    DAY,
    MONTH,
    YEAR;

    private static final EnumEntries<PeriodTimeUnitEntity> entries = b_2.I(values());

    public static EnumEntries<PeriodTimeUnitEntity> getEntries() {
        return entries;
    }
}
