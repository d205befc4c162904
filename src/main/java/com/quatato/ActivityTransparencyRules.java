/*
 * Static registry of activity classes to treat as transparent; lookups match the exact runtime
 * class, so subclasses of a registered class do not count.
 */
package com.quatato;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class ActivityTransparencyRules {
    private static final Set<Class<? extends Activity>> transparentActivities = new HashSet();

    public static <T extends Activity> boolean isInternalActivity(T activity) {
        return transparentActivities.contains(activity.getClass());
    }

    public static void registerTransparent(Class<? extends Activity> clazz) {
        transparentActivities.add(clazz);
    }
}
