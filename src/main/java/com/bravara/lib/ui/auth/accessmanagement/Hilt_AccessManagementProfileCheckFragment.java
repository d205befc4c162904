/*
 * Ties a fragment to dependency injection. Either onAttach overload builds a context wrapper once
 * and calls inject(), which fetches the component from a lazily created, lock-guarded manager and
 * hands the fragment to AccessManagementProfileCheckInjector. getContext and onGetLayoutInflater
 * return wrapped contexts, and view models come from a factory layered over the default one.
 */
package com.bravara.lib.ui.auth.accessmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bravara.lib.ui.commons.MobFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hiltcontext.HiltContextChecks;
import hiltviewmodel.ViewModelFactories;
import hiltsupport.GeneratedComponentOwner;
import hiltsupport.Preconditions;
import hiltsupport.UnsafeCasts;

public abstract class Hilt_AccessManagementProfileCheckFragment extends MobFragment implements GeneratedComponentOwner {
  /**
   * Read without the lock on the fast path of componentManager(), so volatile makes a manager
   * built under the lock visible to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean hasActivityContext;

  public Hilt_AccessManagementProfileCheckFragment() {
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasActivityContext = HiltContextChecks.isActivityContext(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AccessManagementProfileCheckInjector) generatedComponent()).inject(UnsafeCasts.<AccessManagementProfileCheckFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before any attach both checks hold and null is returned; after an activity attach and a
    // later detach, super.getContext() is null but hasActivityContext stays true, so the first
    // wrapper is returned.
    if (super.getContext() == null && !hasActivityContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a context wrapped for this fragment, so views it inflates get that
    // wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // ensureComponentContext builds the wrapper only once, so a later attach to another activity
    // fails here rather than keep a wrapper of the old one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
