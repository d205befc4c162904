/*
 * Three lookup tables, each indexed by the ordinal of one InputFieldView enum and filled once in
 * the static initializer. Each turns a constant into a fixed small number that a switch can branch
 * on. Each array is sized from its enum's values(), so every ordinal is a valid index, and any
 * constant not assigned below keeps 0. Every write sits in its own try that swallows
 * NoSuchFieldError, so a constant missing at run time only leaves its own slot at 0 and the other
 * entries still fill.
 */
package com.bravara.lib.mobile_ui.views;

/**
 * Maps the states of the [InputFieldView] to switch indices.
 */
public abstract class InputFieldViewSwitchMap {
    /**
     * Maps InputType ordinals to 1 through 11, in this order: TEXT, TEXT_NO_SUGGESTIONS, MAIL,
     * PHONE, PASSWORD, NUMBER, SELECTION_DIALOG, DATE_PICKER, BIRTHDAY, NO_SIGNS,
     * UPPERCASE_TEXT_NUMBERS.
     */
    public static final int[] $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType;
    /**
     * Maps TextColorState ordinals: DEFAULT to 1, ERROR to 2, VALID to 3.
     */
    public static final int[] $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$TextColorState;
    /**
     * Maps ValidationResult ordinals: VALID to 1, NOT_VALID to 2; any other constant reads 0.
     */
    public static final int[] $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$ValidationResult;

    static {
        // The tables fill in the order TextColorState, ValidationResult, InputType, not the order
        // the fields are declared. Each array is stored in its field before its entries are
        // written.
        int[] iArr = new int[InputFieldView.TextColorState.values().length];
        $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$TextColorState = iArr;
        try {
            iArr[InputFieldView.TextColorState.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$TextColorState[InputFieldView.TextColorState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$TextColorState[InputFieldView.TextColorState.VALID.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        int[] iArr2 = new int[InputFieldView.ValidationResult.values().length];
        $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$ValidationResult = iArr2;
        try {
            iArr2[InputFieldView.ValidationResult.VALID.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$ValidationResult[InputFieldView.ValidationResult.NOT_VALID.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        int[] iArr3 = new int[InputFieldView.InputType.values().length];
        $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType = iArr3;
        try {
            iArr3[InputFieldView.InputType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType[InputFieldView.InputType.TEXT_NO_SUGGESTIONS.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        // Example: if MAIL had ordinal 2, slot 2 would become 3, so a switch on this table reaches
        // the MAIL case through 3 whatever the enum's order is.
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType[InputFieldView.InputType.MAIL.ordinal()] = 3;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType[InputFieldView.InputType.PHONE.ordinal()] = 4;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType[InputFieldView.InputType.PASSWORD.ordinal()] = 5;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType[InputFieldView.InputType.NUMBER.ordinal()] = 6;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType[InputFieldView.InputType.SELECTION_DIALOG.ordinal()] = 7;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType[InputFieldView.InputType.DATE_PICKER.ordinal()] = 8;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType[InputFieldView.InputType.BIRTHDAY.ordinal()] = 9;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType[InputFieldView.InputType.NO_SIGNS.ordinal()] = 10;
        } catch (NoSuchFieldError unused15) {
        }
        // UPPERCASE_TEXT_NUMBERS takes 11, the highest number, though the array length comes from
        // values() and not from this count.
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$InputType[InputFieldView.InputType.UPPERCASE_TEXT_NUMBERS.ordinal()] = 11;
        } catch (NoSuchFieldError unused16) {
        }
    }
}
