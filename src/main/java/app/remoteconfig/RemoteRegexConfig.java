package app.remoteconfig;

import android.content.Context;

import app.base.FormFieldState;

import hilt.ClearInputAction;

import java.util.regex.Pattern;

public final class RemoteRegexConfig extends FormFieldState {
    public final Context context;
    public Pattern pattern;
    public final boolean enabled2;
    public final double threshold;

    public RemoteRegexConfig(Context context, Integer num, String str, Boolean bool, ClearInputAction clearInputAction, ClearInputAction clearInputAction2, ClearInputAction clearInputAction3) {
        super(context, clearInputAction, clearInputAction2, clearInputAction3);
        this.context = context;
        // num and bool are unboxed, so either being null throws NullPointerException. num is
        // widened to double, e.g. 3 becomes 3.0.
        this.threshold = num.intValue();
        this.enabled2 = bool;
        // A null or invalid regex leaves pattern null. A compile error is logged, not thrown, so
        // readers must handle null.
        if (str != null) {
            try {
                this.pattern = Pattern.compile(str);
            } catch (Exception e) {
                timber.log.Timber.e(e, "Could not get the remote config regex pattern.");
            }
        }
    }
}
