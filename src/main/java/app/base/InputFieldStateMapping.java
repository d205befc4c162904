/*
 * Builds a table once, when the class loads, that maps each ValidationState ordinal to a switch
 * case number: VALID to 1, PENDING to 2, and any other state to 0.
 */
package app.base;

import com.bravara.lib.mobile_ui.views.InputFieldView;

/**
 * Ordinal lookup table used when switching over {@link InputFieldView.ValidationState}.
 */
public abstract class InputFieldStateMapping {
    public static final int[] $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$ValidationState;

    static {
        int[] mapping = new int[InputFieldView.ValidationState.values().length];
        try {
            // A NoSuchFieldError for a missing constant is swallowed, which leaves that slot at 0.
            mapping[InputFieldView.ValidationState.VALID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InputFieldView.ValidationState.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$enbw$lib$mobile_ui$views$InputFieldView$ValidationState = mapping;
    }
}
