/*
 * Supplies Hilt wiring for a permissions fragment. It lazily builds one FragmentComponentManager
 * and wraps the host context so Hilt can find it. It then fills two fields from the feature
 * component, once, when the fragment is attached. Both onAttach overloads run
 * ensureComponentManager before inject, because inject reads the component that the manager
 * produces. getContext and the layout inflater both hand out the wrapped context instead of the
 * raw host context.
 */
package app.permissions.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.coroutines4.NoticeEvents;
import android.content.ContextWrapper;
import app.injection.FeatureComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class HiltFragmentBase extends BasePermissionsFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on the first ensureComponentManager call and kept after that. The Activity onAttach
     * checks it against a later activity.
     */
    public ContextWrapper componentManager;

    public boolean contextReady;

    /**
     * volatile is needed so the unlocked null check in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Stays true after the first inject, so repeated onAttach calls do not fill the fields again.
     */
    public boolean injected = false;

    public HiltFragmentBase() {
        contextReady = false;
    }

    @Override
    public final Object generatedComponent() {
        // The check is done twice, once outside and once inside the lock, so only one manager is
        // created even if two threads race. Later calls skip the lock entirely.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attachment there is no host context, and contextReady is false, so null is
        // returned. Once contextReady is set, the cached wrapper is returned even if the host
        // context is gone.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context activity = super.getContext();

            this.componentManager = FragmentComponentManager.createContextWrapper(activity, this);

            // contextReady mirrors whether FragmentGetContextFix is disabled for this context.
            // That decides whether getContext keeps returning the wrapper after the host context
            // becomes null.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;

            // Fills the fragment's fields from the application-level component
            FeatureComponent component = (FeatureComponent) this.generatedComponent();
            // The cast assumes that every concrete subclass is a PermissionsFragment. Any other
            // subclass fails here with a ClassCastException.
            PermissionsFragment fragment = (PermissionsFragment) this;
            fragment.lifecycleOwnerNavigator = component.parent.createOperatorSummary();
            fragment.hinterEventQueue = (NoticeEvents) component.parent.noticeEventsProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
         super.onAttach(context);

        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper componentManager = this.componentManager;
        // Re-attaching to a different activity is rejected, because the cached wrapper would still
        // point at the first activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {

        LayoutInflater inflaterCloned = super.onGetLayoutInflater(bundle);

        // Inflated views get a context wrapper tied to this fragment, so Hilt can reach the
        // fragment's component from them.
        return inflaterCloned.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterCloned, this));
    }
}
