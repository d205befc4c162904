/*
 * Two screen orientations, portrait and landscape, with getEntries returning one list built once
 * from values().
 */
package com.zalbetia.mxo.internal.phoneconfiguration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE;

    private static final EnumEntries<Orientation> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Orientation> getEntries() {
        return $ENTRIES;
    }
}
