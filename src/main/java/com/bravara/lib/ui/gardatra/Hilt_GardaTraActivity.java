/*
 * Injects GardaTraActivity once through GardaTraActivityComponent, triggered by a
 * context-available listener registered in the constructor.
 */
package com.bravara.lib.ui.gardatra;

import android.content.Context;

import c.b_2;

import com.bravara.lib.ui.commons.MobBaseActivity;

public abstract class Hilt_GardaTraActivity extends MobBaseActivity {
  private boolean injected = false;

  Hilt_GardaTraActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  protected void injectActivity() {
    // This class does not implement nq.c_2, so the cast depends on what nq.e_2.a(this) returns;
    // the flag also covers calls arriving through MobBaseActivity.
    if (!injected) {
      injected = true;
      ((GardaTraActivityComponent) ((nq.c_2) nq.e_2.a(this)).u()).inject((GardaTraActivity) nq.e_2.a(this));
    }
  }
}
