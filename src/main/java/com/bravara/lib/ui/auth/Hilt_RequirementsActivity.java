/*
 * Injects the activity's dependencies once. A listener added in the constructor fires when a
 * context becomes available and calls inject(), which casts this object to
 * GeneratedComponentOwner, takes its component and passes the activity to
 * RequirementsActivityInjector.
 */
package com.bravara.lib.ui.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bravara.lib.ui.commons.MobBaseActivity;

import hiltsupport.GeneratedComponentOwner;
import hiltsupport.UnsafeCasts;

public abstract class Hilt_RequirementsActivity extends MobBaseActivity {
  private boolean injected = false;

  Hilt_RequirementsActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes repeat context callbacks or direct inject() calls no-ops, so injection never
    // runs twice on one instance.
    if (!injected) {
      injected = true;
      ((RequirementsActivityInjector) ((GeneratedComponentOwner) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
          .inject(UnsafeCasts.<RequirementsActivity>unsafeCast(this));
    }
  }
}
