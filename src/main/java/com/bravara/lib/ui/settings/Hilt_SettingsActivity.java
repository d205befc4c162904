/*
 * Injects the settings activity's members exactly once. The constructor registers a callback that
 * calls inject(), and the guard flag skips every later call.
 */
package com.bravara.lib.ui.settings;

import android.content.Context;

import c.b_2;

import com.bravara.lib.ui.base.CommonBaseActivity;

import nq.c_2;
import nq.e_2;

public abstract class Hilt_SettingsActivity extends CommonBaseActivity {
  private boolean injected = false;

  Hilt_SettingsActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Setting the flag before injecting prevents a second injection if inject() is reached again.
    if (!injected) {
      injected = true;
      ((SettingsActivityComponent) ((c_2) e_2.a(this)).u()).inject((SettingsActivity) e_2.a(this));
    }
  }
}
