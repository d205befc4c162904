/*
 * Gives CommonBaseActivity a lazily created ActivityComponentManager and injects it once through
 * CommonBaseActivityComponent. The constructor registers a context listener that calls
 * injectActivity. onCreate then fetches a retained manager from the component manager and, when
 * its b() returns true, passes it the default ViewModel creation extras. onDestroy calls a() on
 * that same manager.
 */
package com.bravara.lib.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import c.b_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CommonBaseActivity extends AppCompatActivity implements nq.c_2 {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it, and the listener is in place
   * before any lifecycle callback can run.
   */
  Hilt_CommonBaseActivity() {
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

  private void initCreationExtras() {
    // When the application is not an nq.b_2, retainedManager stays null, and the null check in
    // onDestroy skips its call.
    if (getApplication() instanceof nq.b_2) {
      retainedManager = getComponentManager().b();
      if (retainedManager.b()) {
        retainedManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // The volatile read skips the lock once the manager exists, and the second check under
      // componentLock keeps two threads from both creating one.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager if necessary.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag makes repeated calls, from the listener or from subclasses calling this protected
    // method, inject only once.
    if (!injected) {
      injected = true;
      ((CommonBaseActivityComponent) u()).inject((CommonBaseActivity) nq.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lq.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  private dagger.hilt.android.internal.managers.g_2 retainedManager;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initCreationExtras();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (retainedManager != null) {
      retainedManager.a();
    }
  }
  @Override
  public final Object u() {
    return getComponentManager().u();
  }
}
