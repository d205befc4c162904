/*
 * Serializable enum of four price groups, each converting to the GroupKind constant with the same
 * name.
 */
package com.bravara.lib.data.commons.pricing.model;

import enums.EnumEntries;

import enumsupport.EnumEntriesSupport;

import groups.GroupKind;

import java.io.Serializable;

import kotlin.NoWhenBranchMatchedException;

public enum PriceGroupEntity implements Serializable {
    ENBW_GROUP,
    DEFAULT_GROUP,
    EXPENSIVE_GROUP,
    UNSUPPORTED;

    /**
     * Built once from values(), so it lists the constants in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesSupport.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    public static final PriceGroupEntityCompanion Companion = new PriceGroupEntityCompanion();

    public final GroupKind toDomain() {
        switch (this) {
            case ENBW_GROUP: return GroupKind.ENBW_GROUP;
            case DEFAULT_GROUP: return GroupKind.DEFAULT_GROUP;
            case EXPENSIVE_GROUP: return GroupKind.EXPENSIVE_GROUP;
            case UNSUPPORTED: return GroupKind.UNSUPPORTED;
            // Unreachable for the four constants; it throws if a constant is added without a
            // matching branch.
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
