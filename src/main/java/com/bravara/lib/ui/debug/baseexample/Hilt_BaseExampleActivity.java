/*
 * Injects BaseExampleActivity once through BaseExampleActivityComponent when the listener
 * registered in its package-private constructor fires.
 */
package com.bravara.lib.ui.debug.baseexample;

import android.content.Context;

import c.b_2;

public abstract class Hilt_BaseExampleActivity extends BaseExampleActivityBase {
  private boolean injected = false;

  Hilt_BaseExampleActivity() {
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
    // The injected flag guards this override, so the listener and any other caller together
    // trigger inject only once.
    if (!injected) {
      injected = true;
      ((BaseExampleActivityComponent) ((nq.c_2) nq.e_2.a(this)).u()).inject((BaseExampleActivity) nq.e_2.a(this));
    }
  }
}
