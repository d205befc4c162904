/*
 * Abstract class whose static initializer sets the constant defaultValue to 0.
 */
package app.uri;

import android.net.Uri;

import java.util.WeakHashMap;

public abstract class UriDefaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Uri.parse("*");
        Uri.parse("");
        new WeakHashMap<>();
    }
}
