/*
 * Base for EnterSepaFragment that hooks Hilt injection into attach. The first attach wraps the
 * host context and injects the fragment once through a component taken from a lazily built
 * manager. getContext and the layout inflater then hand out that wrapper, and the view-model
 * factory is wrapped, so views and view models resolve from the same component.
 */
package com.bravara.lib.ui.auth.components.payment.sepa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bravara.lib.ui.commons.MobFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import sepainjection.EnterSepaFragment_GeneratedInjector;

public abstract class Hilt_EnterSepaFragment extends MobFragment implements GeneratedComponentManager {
  private ContextWrapper context;

  /**
   * Read together with the wrapper; when false, getContext returns null after detach instead of
   * the old wrapper.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so double-checked locking never hands another thread a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock =new Object();

  private boolean injected = false;

  private void initContext() {
    if (context == null) {
      context = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment =  */ this);

      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Sets the flag first so any later call skips; the cast assumes this object is an
   * EnterSepaFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EnterSepaFragment_GeneratedInjector) generatedComponent()).injectEnterSepaFragment(
              UnsafeCasts.<EnterSepaFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Detached with the fix on: returns null. Detached with the fix disabled: falls through and
    // keeps returning the existing wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return context;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater over a wrapper so views inflated for this fragment resolve dependencies
    // from its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment =  */ this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = context;
    // Passes on first attach, when no wrapper exists yet, or when the wrapper belongs to this same
    // activity; any other activity fails the state check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
