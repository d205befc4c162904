/*
 * Ties BaseExampleTwoFragment to a lazily created FragmentComponentManager. Each onAttach overload
 * builds a ContextWrapper over the host context, then calls injectFragment. injectFragment casts
 * the result of u() to BaseExampleTwoFragmentComponent and calls inject, and the injected flag
 * keeps this to one call. getContext hands out the wrapper in place of the host context.
 */
package com.bravara.lib.ui.debug.baseexample;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_BaseExampleTwoFragment extends BaseExampleTwoFragmentBase implements nq.c_2 {
  private ContextWrapper contextWrapper;

  /**
   * Set from iq.a_2.a when the wrapper is built; while it is true, getContext keeps returning the
   * wrapper after super.getContext() turns null.
   */
  private boolean usesFallbackContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      usesFallbackContext = iq.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, this returns null even if a wrapper is left from an
    // earlier attach.
    if (super.getContext() == null && !usesFallbackContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lq.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see the context FragmentComponentManager.c returns for this
    // fragment, and the superclass inflater stays unchanged.
    return inflater.cloneInContext(FragmentComponentManager
            .c(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on the volatile field makes createComponentManager run at most once
    // per instance.
    if (componentManager == null) {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((BaseExampleTwoFragmentComponent) u()).inject((BaseExampleTwoFragment) nq.e_2.a(this));
    }
  }

  @Override
  public final Object u() {
    return getComponentManager().u();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached again to a different activity.
    ContextWrapper wrapper = contextWrapper;
    // Holds on first attach, while contextWrapper is null; after that it holds only if
    // FragmentComponentManager.d(wrapper) is this same activity, since the wrapper is never
    // rebuilt.
    nq.d_2.c(wrapper == null
            || FragmentComponentManager.d(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
}
