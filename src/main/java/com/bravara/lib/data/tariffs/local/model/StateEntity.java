/*
 * Tariff states for local storage, matching StateDto constant for constant; @Keep preserves the
 * names, and entries exposes them in declaration order.
 */
package com.bravara.lib.data.tariffs.local.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum StateEntity {
    ACTIVE,
    ACTIVE_TERMINATION_MARKED,
    BOOKED,
    ALTERNATIVE;


    private static final EnumEntries<StateEntity> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StateEntity> getEntries() {
        return entries;
    }

}
