/*
 * Lookup table from TypeScaleToken ordinals to fixed case numbers 1 to 30, filled once when the
 * class loads. The fifteen base tokens take 1 to 15 in display, headline, title, body, label
 * order, and their Emphasized counterparts take 16 to 30 in the same order. Matching on these
 * numbers rather than on ordinals means reordering the enum leaves the cases intact.
 */
package app.ui;

import typography.TypeScaleToken;

public abstract class TextStyleTokenSwitchMap {
    /**
     * Indexed by ordinal; an entry stays 0 for any token not assigned below, so 0 means no case.
     */
    public static final int[] $SwitchMap$c3$t0_2;

    static {
        // Sized to the current number of constants, so every ordinal is a valid index even if the
        // enum grows.
        int[] is = new int[TypeScaleToken.values().length];
        try {
            // Each assignment has its own catch, so a constant missing at run time raises
            // NoSuchFieldError only for that line and leaves its slot 0 while the rest still fill;
            // for example, TitleLarge still gets 7 even if DisplayLarge is absent.
            is[TypeScaleToken.DisplayLarge.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.DisplayMedium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.DisplaySmall.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.HeadlineLarge.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.HeadlineMedium.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.HeadlineSmall.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.TitleLarge.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.TitleMedium.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.TitleSmall.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.BodyLarge.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.BodyMedium.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.BodySmall.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.LabelLarge.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.LabelMedium.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.LabelSmall.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // Emphasized variants start at 16, one past LabelSmall, so BodyLargeEmphasized gets 25,
        // which is BodyLarge's 10 plus 15.
        try {
            is[TypeScaleToken.DisplayLargeEmphasized.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.DisplayMediumEmphasized.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.DisplaySmallEmphasized.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.HeadlineLargeEmphasized.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.HeadlineMediumEmphasized.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.HeadlineSmallEmphasized.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.TitleLargeEmphasized.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.TitleMediumEmphasized.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.TitleSmallEmphasized.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.BodyLargeEmphasized.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.BodyMediumEmphasized.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.BodySmallEmphasized.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.LabelLargeEmphasized.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.LabelMediumEmphasized.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            is[TypeScaleToken.LabelSmallEmphasized.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        // Published only after all thirty slots have been tried.
        $SwitchMap$c3$t0_2 = is;
    }
}
