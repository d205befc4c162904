/*
 * Hooks one-time injection into this activity's construction. The constructor registers a callback
 * that calls inject(), and inject() uses the component from u() to inject this activity.
 */
package com.bravara.lib.ui.startcharging;

import android.content.Context;

import c.b_2;

import nq.c_2;
import nq.e_2;

public abstract class Hilt_StartChargingActivity extends BaseStartChargingActivity {
  private boolean injected = false;

  Hilt_StartChargingActivity() {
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
    // Guarded by the flag, so repeat calls never inject again.
    if (!injected) {
      injected = true;
      ((StartChargingComponent) ((c_2) e_2.a(this)).u()).inject((StartChargingActivity) e_2.a(this));
    }
  }
}
