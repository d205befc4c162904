/*
 * Gives a fragment its Hilt component and injects it once. generatedComponent builds the
 * FragmentComponentManager lazily under double-checked locking, and initComponentContext wraps the
 * base context once. getContext and onGetLayoutInflater hand out that wrapper, so lookups and
 * inflated views resolve against the component. Both onAttach overloads create the wrapper and
 * then, guarded by the shared injected flag, set the concrete LogoutFragment's factory from the
 * component's profile provider, so injection runs on the first attach only.
 */
package actions;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.booking.ProfileActions;
import app.checkout2.ProfileSyncManager;
import app.injection.FeatureComponent;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;


public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextInjected = false;
    /**
     * Volatile so a thread that skips the lock in generatedComponent sees a fully built manager;
     * the second null check inside the lock stops two threads from each creating one.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach; contextInjected, read from the fix flag when the wrapper was
        // made, lets the wrapper be returned even after the base context has gone.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment reattached to a different activity would keep a wrapper for the old one, so
        // this check fails unless the wrapper is unset or belongs to this activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (this.injected) {
            return;
        }
        // The cast assumes the instance is a LogoutFragment; any other subclass throws
        // ClassCastException here.
        this.injected = true;
        ((LogoutFragment) this).factory = new ProfileActions((ProfileSyncManager) ((FeatureComponent) generatedComponent()).parent.profileProviderHolder.get(), 2);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Wraps the fragment's context once so injected dependencies can resolve against it.
    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because this class's getContext calls back into this method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LogoutFragment) this).factory = new ProfileActions((ProfileSyncManager) ((FeatureComponent) generatedComponent()).parent.profileProviderHolder.get(), 2);
    }
}
