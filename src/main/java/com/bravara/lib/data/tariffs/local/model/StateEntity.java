package com.bravara.lib.data.tariffs.local.model;

import androidx.annotation.Keep;

import compose.b_2;

import k50.EnumEntries;

@Keep
public enum StateEntity {
    ACTIVE,
    ACTIVE_TERMINATION_MARKED,
    BOOKED,
    ALTERNATIVE;


    private static final EnumEntries<StateEntity> entries = b_2.I(values());

    public static EnumEntries<StateEntity> getEntries() {
        return entries;
    }

}
