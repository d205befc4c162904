/*
 * Adds Hilt injection to LoginFragment. A FragmentComponentManager is built lazily and shared. The
 * fragment's context is wrapped so that lookups reach that component. The navigation field is
 * injected on the first attach. getContext and both onAttach overloads go through initContext,
 * which builds the wrapper once. The injected flag stops a second injection if onAttach runs
 * again.
 */
package app.login;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import app.injection.FeatureComponent;



public abstract class BaseInjectedFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper activityContext;
    /**
     * volatile so that the double-checked locking in generatedComponent never sees a manager that
     * is only half built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from the fragment-context fix flag. When it is true, getContext keeps returning the
     * cached wrapper even after the base context becomes null.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists. The locked check stops two
        // threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // After detach the base context is null. Then getContext returns null, unless contextReady
        // was set, in which case the old wrapper is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.activityContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's own default factory in the factory Hilt supplies for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // Runs only on the first call. Later calls keep the first wrapper, which is why the
        // Activity overload of onAttach checks that the activity is unchanged.
        if (this.activityContext == null) {
            this.activityContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.activityContext;
        // If a reattach brings a different activity, the kept wrapper would still point at the old
        // one, so this throws IllegalStateException instead.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // Injects only once per instance. A repeat attach keeps the navigation value that is
        // already set.
        if (this.injected) {
            return;
        }
        // The flag is set before injecting. The cast below throws ClassCastException unless this
        // instance is a LoginFragment.
        this.injected = true;
        ((LoginFragment) this).navigation = ((FeatureComponent) generatedComponent()).parent.createOperatorRegistry();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // Same steps as the Activity overload, but without the check that the activity is
        // unchanged.
        super.onAttach(context);
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LoginFragment) this).navigation = ((FeatureComponent) generatedComponent()).parent.createOperatorRegistry();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a context wrapper, so views inflated for this fragment
        // resolve through its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
