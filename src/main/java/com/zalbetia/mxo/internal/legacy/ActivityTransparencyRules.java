/*
 * Keeps a process-wide set of activity classes treated as internal, seeded with four built-in
 * activities; other code can register more and test an activity against the set.
 */
package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;

import com.zalbetia.mxo.internal.designtime.ui.DesignTimeActivity;
import com.zalbetia.mxo.internal.designtime.ui.DesignTimeRequestDrawOverPermissionsActivity;

import java.util.HashSet;
import java.util.Set;

public class ActivityTransparencyRules {

  private static final Set<Class<? extends Activity>> transparentActivities = new HashSet<>();

  static {
    transparentActivities.add(WebViewActivity.class);
    transparentActivities.add(FullScreenNotificationScreen.class);
    transparentActivities.add(DesignTimeRequestDrawOverPermissionsActivity.class);
    transparentActivities.add(DesignTimeActivity.class);
  }

  public static <T extends Activity> boolean isInternalActivity(T activity) {
    // Matches the exact runtime class, so a subclass of a registered activity is not counted
    // unless it is registered itself.
    return transparentActivities.contains(activity.getClass());
  }

  public static void registerTransparent(Class<? extends Activity> activity) {
    transparentActivities.add(activity);
  }
}
