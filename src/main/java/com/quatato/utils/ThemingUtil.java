/*
 * Wraps a context in a ContextThemeWrapper so that layouts inflated from it resolve theme
 * attributes against an SDK style. The one-argument form picks the light or dark style itself, and
 * the two-argument form applies whatever style resource is passed in.
 */
package com.quatato.utils;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.quatato.R;

public final class ThemingUtil {

    private ThemingUtil() {
        // Utility classes should not have a public or default constructor.
    }

    /**
     * The inflater is built from the wrapped context, not from the caller's own context.
     */
    public static LayoutInflater getOneThemedLayoutInflater(final Context context) {
        return LayoutInflater.from(getThemedContext(context));
    }

    public static Context getThemedContext(final Context context) {
        if ("defaultTheme".toLowerCase().contains("interactionstudio")) {
            return new ContextThemeWrapper(context, R.style.QuatatoThemeLight);
        }
        return new ContextThemeWrapper(context, R.style.QuatatoThemeDark);
    }

    public static Context getThemedContext(final Context context, int interactionstudiothemeDark) {
        return new ContextThemeWrapper(context, interactionstudiothemeDark);
    }
}
