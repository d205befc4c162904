/*
 * Hilt injection base whose attach logic casts itself to DeleteProfileFragment, so subclasses must
 * be of that type. generatedComponent lazily creates one FragmentComponentManager. ensureContext
 * wraps the host context once, and getContext, onGetLayoutInflater and the view model factory all
 * expose Hilt-aware objects. Both onAttach overloads share the injected flag, so only the first
 * attach fetches the component and runs the injection step.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import app.injection.FeatureComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A fragment wrapper that holds injection logic and the fragment's context.
 */
public abstract class HiltBaseFragment extends DeleteProfileBaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent hands a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper componentContext;
    public boolean contextReady = false;

    /**
     * Lock used only while creating componentManager.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltBaseFragment() {
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so concurrent callers end up sharing
        // a single manager.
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
        // Before attach, super has no context and the flag is false, so this returns null instead
        // of wrapping a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        // Calling ensureContext here means any call after attach returns the Hilt wrapper rather
        // than the raw context.
        ensureContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are created through the fragment's Hilt
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // The flag limits the injection step to the first attach, even when both overloads run or
        // the fragment attaches again.
        if (!injected) {
            injected = true;
            FeatureComponent component = ((FeatureComponent) generatedComponent());
            // The cast throws ClassCastException if the subclass is not a DeleteProfileFragment.
            DeleteProfileFragment fragment = (DeleteProfileFragment) this;
            // only the null check on the injector remains
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater;
        inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt context wrapper, so views inflated by this fragment
        // can reach the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        // The wrapper is built only once; later calls keep the first one.
        if (componentContext == null) {
            Context context;
            context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);

            // Records whether Hilt's getContext fix is disabled, which lets getContext keep
            // returning the wrapper after super loses its context.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to a different activity: the cached wrapper's activity must match the
        // new one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            final FeatureComponent component;
            component = ((FeatureComponent) generatedComponent());
            DeleteProfileFragment fragment = (DeleteProfileFragment) this;
            // only the null check on the injector remains
            component.getClass();
        }
    }
}
