/*
 * Hilt base fragment that lazily creates a FragmentComponentManager, wraps the host context in a
 * component context wrapper, and injects once on attach. Both onAttach overloads call
 * ensureComponentContext before injecting, so the wrapper exists before generatedComponent is
 * used. getContext and onGetLayoutInflater both hand out wrapped contexts rather than the raw host
 * context. Injection casts this to PersonalDataFragment, so only that subclass can attach without
 * a ClassCastException.
 */
package app.onboarding2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import app.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureComponentContext and reused after that. getContext returns this wrapper
     * in place of the host context.
     */
    public ContextWrapper componentContext;
    public final Object componentLock;
    /**
     * Volatile, so a thread that sees a non-null manager outside the lock also sees a fully
     * constructed one.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix when the wrapper is built. If it is true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    public boolean contextReady;
    /**
     * Shared by both onAttach overloads, so injection runs at most once per instance even if both
     * run.
     */
    public boolean injected;

    public BaseHiltFragment() {
        this.componentLock = new Object();
        this.contextReady = false;
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking for the lazily created component manager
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
        // With no host context and the fix flag false, getContext returns null rather than
        // building a wrapper around a null context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply the view model factory, and hands it the superclass default as a
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            Object injector = generatedComponent();
            // The cast throws ClassCastException for any subclass other than PersonalDataFragment.
            PersonalDataFragment personalDataFragment = (PersonalDataFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned into a component-wrapped context, so inflated views see that
        // context rather than the raw host.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Idempotent: the wrapper and the fix flag are computed together on the first call only, and
     * later calls change nothing.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // sameActivity stays true unless a wrapper already exists whose base is a different activity from
        // this one.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            sameActivity = false;
        }
        // Fails when the fragment is re-attached to a different activity than the one the existing
        // wrapper was built for. The message gives the reason: instances must not be retained.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            Object injector = generatedComponent();
            PersonalDataFragment personalDataFragment = (PersonalDataFragment) this;
            injector.getClass();
        }
    }
}
