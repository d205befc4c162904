package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import shared.m_2;

import x40.FragmentComponentManager;
import x40.FragmentContextWrapper;

import z40.GeneratedComponentManager;

/**
 * A fragment wrapper that holds injection logic and the fragment's context.
 */
public abstract class HiltBaseFragment extends DeleteProfileBaseFragment implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked locking in generatedComponent never hands out a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public FragmentContextWrapper componentContext;
    public boolean contextReady = false;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltBaseFragment() {
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: at most one FragmentComponentManager is ever created, even with
        // concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and no ready flag, null is returned rather than wrapping a null
        // context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Both onAttach overloads can run for one attach; the flag keeps injection to a single
        // pass.
        if (!injected) {
            injected = true;
            FragmentComponent component = ((FragmentComponent) generatedComponent());
            DeleteProfileFragment fragment = (DeleteProfileFragment) this;
            // only the null check on the injector remains
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater;
        inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a FragmentContextWrapper, so inflated views see the fragment's wrapped
        // context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        // The wrapper is built once; later calls keep the context from the first attach.
        if (componentContext == null) {
            Context context;
            context = super.getContext();
            componentContext = new FragmentContextWrapper(context, this);

            contextReady = oy.b_2.u(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The cached wrapper stays bound to the first activity, so re-attaching to a different one
        // is rejected.
        p2.d_2.k(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            final FragmentComponent component;
            component = ((FragmentComponent) generatedComponent());
            DeleteProfileFragment fragment = (DeleteProfileFragment) this;
            // only the null check on the injector remains
            component.getClass();
        }
    }
}
