/*
 * Contract for creating a view instance on an activity and destroying it.
 */
package com.zalbetia.mxo.internal.designtime.ui;

import android.app.Activity;

public interface ViewInstanceManager {

  void create(Activity activity);

  void destroy();
}
