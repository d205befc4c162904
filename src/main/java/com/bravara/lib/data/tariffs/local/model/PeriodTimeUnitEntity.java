/*
 * Period units for local storage; @Keep stops shrinking tools from removing or renaming the
 * constants, and entries lists them in declaration order.
 */
package com.bravara.lib.data.tariffs.local.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum PeriodTimeUnitEntity {
    DAY,
    MONTH,
    YEAR;

    private static final EnumEntries<PeriodTimeUnitEntity> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PeriodTimeUnitEntity> getEntries() {
        return entries;
    }
}
