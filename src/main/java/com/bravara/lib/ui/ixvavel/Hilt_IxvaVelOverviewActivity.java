/*
 * Injects IxvaVelOverviewActivity once through IxvaVelOverviewActivityComponent when the
 * constructor's context-available listener fires.
 */
package com.bravara.lib.ui.ixvavel;

import android.content.Context;

import c.b_2;

public abstract class Hilt_IxvaVelOverviewActivity extends BaseIxvaVelOverviewActivity {
  private boolean injected = false;

  Hilt_IxvaVelOverviewActivity() {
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
    // The flag guards this override, so calls from the listener and from
    // BaseIxvaVelOverviewActivity together inject only once.
    if (!injected) {
      injected = true;
      ((IxvaVelOverviewActivityComponent) ((nq.c_2) nq.e_2.a(this)).u()).inject((IxvaVelOverviewActivity) nq.e_2.a(this));
    }
  }
}
