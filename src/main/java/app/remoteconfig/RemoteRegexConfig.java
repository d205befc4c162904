/*
 * Form field state whose validation settings come from remote values: a minimum length, an
 * optional flag and a regex compiled once at construction. The context and the three
 * ClearInputAction values go to FormFieldState, and the context is also kept here.
 */
package app.remoteconfig;

import android.content.Context;

import app.base.FormFieldState;

import hilt.ClearInputAction;

import java.util.regex.Pattern;

public final class RemoteRegexConfig extends FormFieldState {
    public final Context context;
    public Pattern pattern;
    public final boolean isOptional;
    public final double minLength;

    public RemoteRegexConfig(Context context, Integer minLength, String regex, Boolean isOptional, ClearInputAction clearInputAction, ClearInputAction clearInputAction2, ClearInputAction clearInputAction3) {
        super(context, clearInputAction, clearInputAction2, clearInputAction3);
        this.context = context;
        // minLength and isOptional are unboxed, so either being null throws NullPointerException.
        // minLength is widened to double, e.g. 3 becomes 3.0.
        this.minLength = minLength.intValue();
        this.isOptional = isOptional;
        // A null regex, or one that fails to compile, leaves pattern null; a compile error is
        // logged and swallowed, so construction still succeeds.
        if (regex != null) {
            try {
                this.pattern = Pattern.compile(regex);
            } catch (Exception e) {
                timber.log.Timber.e(e, "Could not get the remote config regex pattern.");
            }
        }
    }
}
