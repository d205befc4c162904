package app.config;

import kotlin.enums.EnumEntriesKt;

/**
 * The constants' declaration order is kept, because ENTRIES wraps values(), which is computed once
 * when the class loads.
 */
public enum ProductType {
    MOBILE,
    AUTOMOTIVE;

    private static final kotlin.enums.EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(ProductType.values());
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ProductType.ENTRIES;
    }
}
