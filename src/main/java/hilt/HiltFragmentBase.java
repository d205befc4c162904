/*
 * Hilt injection base for EditProfileNameFragment: it lazily creates one FragmentComponentManager,
 * wraps the fragment's context so lookups reach that component, and injects three fields on first
 * attach. Both onAttach overloads run initComponent and then injectOnce. A null check and a flag
 * make both steps idempotent, so a repeated attach neither rebuilds the wrapper nor injects again.
 */
package hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.booking.ProfileActions;

import app.injection.FeatureComponent;

import app.base.BaseFragment;

import app.checkout2.ProfileSyncManager;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Set once by initComponent and never cleared here, so it outlives detach.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * True only when FragmentGetContextFix is disabled; getContext then keeps returning the
     * wrapper after super.getContext() turns null.
     */
    public boolean contextReady = false;
    public boolean injectionDone = false;

    /**
     * Double-checked locking: volatile lets lock-free readers see the instance built under the
     * lock, so only one FragmentComponentManager is made.
     */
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
        // Example: once detached, this returns null with the fix enabled, but returns the wrapper
        // kept from the first attach with the fix disabled.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponent();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context wrapped around the inflater's own, so they can reach
        // the fragment component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponent() {
        // Only the first call, while the wrapper is null, reads super.getContext(); later calls
        // change nothing.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!this.injectionDone) {
            // The flag is set before injecting, so it stays true even if a cast below throws.
            this.injectionDone = true;
            FeatureComponent comp = (FeatureComponent) generatedComponent();
            // Casts this to EditProfileNameFragment; any other subclass throws ClassCastException.
            EditProfileNameFragment fragment = (EditProfileNameFragment) this;
            fragment.getRemoteConfigUseCase = comp.appComponent.delegateHolder();
            // The use case wraps one get() from profileProviderHolder, and profileProvider takes a
            // second get(); whether both are the same object depends on that holder.
            fragment.updateProfileNameAndPublishUseCase = new ProfileActions((ProfileSyncManager) comp.parent.profileProviderHolder.get(), 8);
            fragment.profileProvider = (ProfileSyncManager) comp.parent.profileProviderHolder.get();
        }
    }

    /**
     * Passes on first attach; later, the stored wrapper's activity must be this same activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        injectOnce();
    }
}
