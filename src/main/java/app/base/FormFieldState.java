package app.base;

import android.content.Context;

import com.bravara.ev.R;

import app.ui11.ComposeUiHelpers;

import hilt.ClearInputAction;

/**
 * FormFieldState is a base class that represents the state of a form field.
 *
 * It holds a hint text, three actions and an enabled flag.
 *
 * @param context The context used to load the initial hint.
 * @param leftOption The first action.
 * @param rightOption The second action.
 * @param extraOption The third action.
 */
public abstract class FormFieldState {

    public final ClearInputAction leftOption;

    public final ClearInputAction rightOption;

    public final ClearInputAction extraOption;

    public String hint;

    public final boolean enabled;


    public FormFieldState(Context context, ClearInputAction leftOption, ClearInputAction rightOption, ClearInputAction extraOption) {
        this.leftOption = leftOption;
        this.rightOption = rightOption;
        this.extraOption = extraOption;
        // The hint starts as the R.string.empty resource. It is the only non-final field, so it
        // can be replaced later, while enabled is always true.
        this.hint = ComposeUiHelpers.getStringResource(R.string.empty, context);
        this.enabled = true;
    }
}
