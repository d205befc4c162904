/*
 * Injects this fragment's dependencies when it attaches to an activity. Each onAttach overload
 * wraps the base context once, keeping it in componentContext, and then calls inject(). inject()
 * uses the component from u(), which delegates to a component manager created lazily with
 * double-checked locking. getContext returns the wrapper whenever a base context exists or the
 * ready flag is set. onGetLayoutInflater gives inflated views a wrapper built from this fragment.
 * The injected flag allows one injection across both overloads.
 */
package com.bravara.lib.ui.user.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import iq.a_2;

import nq.d_2;
import nq.e_2;

import permissionsinjection.PermissionsFragmentComponent;

public abstract class Hilt_PermissionsFragment extends BasePermissionsFragment implements nq.c_2 {
  /**
   * Set before the component call, so the second onAttach overload skips injection.
   */
  private boolean injected = false;

  /**
   * Created on the first attach and kept afterwards. Its activity is compared on later attaches.
   */
  private ContextWrapper componentContext;

  private boolean baseContextReady;

  /**
   * Volatile, so a thread that skips the lock still sees a completely built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextReady = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only before attach, when the base context is null and the flag is false.
    if (super.getContext() == null && !baseContextReady) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lq.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager for this Fragment, creating it lazily with double-checked
   * locking.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment's members through the generated component, only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PermissionsFragmentComponent) u()).inject((PermissionsFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here receive a wrapper built from this fragment instead of the inflater's own
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object u() {
    return getComponentManager().u();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition is true before any wrapper exists, or when the wrapper's activity matches the
    // activity being attached.
    d_2.c(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initComponentContext();
    inject();
  }
}
