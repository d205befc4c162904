/*
 * Enum mirroring PriceGroupEntity's four constants, with Gson conversion handed to
 * PriceGroupTypeAdapter through @JsonAdapter. It maps by name to both GroupKind and
 * PriceGroupEntity. Adding a constant therefore needs a branch in each switch and a same-named
 * constant in both target enums.
 */
package com.bravara.lib.data.commons.pricing.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;

import enums.EnumEntries;

import enumsupport.EnumEntriesSupport;

import groups.GroupKind;

import java.io.Serializable;

import kotlin.NoWhenBranchMatchedException;

@Keep
@JsonAdapter(value = PriceGroupTypeAdapter.class)
public enum PriceGroupTypeDto implements Serializable {
    ENBW_GROUP,
    DEFAULT_GROUP,
    EXPENSIVE_GROUP,
    UNSUPPORTED;

    private static final EnumEntries entries = EnumEntriesSupport.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }


    public final GroupKind toDomain() {
        switch (this) {
            case ENBW_GROUP: return GroupKind.ENBW_GROUP;
            case DEFAULT_GROUP: return GroupKind.DEFAULT_GROUP;
            case EXPENSIVE_GROUP: return GroupKind.EXPENSIVE_GROUP;
            case UNSUPPORTED: return GroupKind.UNSUPPORTED;
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps to the same-named PriceGroupEntity constant, for example EXPENSIVE_GROUP to
     * PriceGroupEntity.EXPENSIVE_GROUP.
     */
    public final PriceGroupEntity toEntity() {
        switch (this) {
            case ENBW_GROUP: return PriceGroupEntity.ENBW_GROUP;
            case DEFAULT_GROUP: return PriceGroupEntity.DEFAULT_GROUP;
            case EXPENSIVE_GROUP: return PriceGroupEntity.EXPENSIVE_GROUP;
            case UNSUPPORTED: return PriceGroupEntity.UNSUPPORTED;
            // Unreachable for the four constants; it throws if a new constant lacks a branch here.
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
