/*
 * Builds a table that maps each ShapeKey ordinal to a fixed case number from 1 to 15, used when
 * switching over ShapeKey.
 */
package app.ui;

import tokens.ShapeKey;

// Ordinal lookup table used when switching over ShapeKey
public abstract class CornerSizeMapping {

    public static final int[] $SwitchMap$tokens$ShapeKey;

    static {
        // The array is sized to the runtime count of ShapeKey constants. Any constant not assigned
        // below keeps the value 0.
        final int[] mapping = new int[ShapeKey.values().length];
        try {
            mapping[ShapeKey.CornerExtraLarge.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerExtraLargeIncreased.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerExtraExtraLarge.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerExtraLargeTop.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerExtraSmall.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerExtraSmallTop.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerFull.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerLarge.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerLargeIncreased.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerLargeEnd.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerLargeTop.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerMedium.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerNone.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerSmall.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShapeKey.CornerLargeStart.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tokens$ShapeKey = mapping;
    }
}
