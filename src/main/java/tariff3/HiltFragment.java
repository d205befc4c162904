/*
 * Base fragment that wires Hilt injection into a tariff fragment. On attach it wraps the host
 * context, then fills the fragment's navigator, notice queue and event bus from the parent app
 * component once. The component manager is created lazily under a lock and backs both injection
 * and the view model factory. getContext and the layout inflater hand out the wrapped context, so
 * views inflated here see it.
 */
package tariff3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.coroutines4.NoticeEvents;
import app.events3.EventBus;
import app.injection.AppComponent2;
import app.injection.FeatureComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;

public abstract class HiltFragment extends TariffViewModelFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object lock;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injectedOnce;

    public HiltFragment() {
        super();
        this.injected = false;
        this.lock = new Object();
        this.injectedOnce = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation of the component manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * injectedOnce limits the body to one run per fragment instance, even though both onAttach
     * overloads call it. It casts this to TariffFragment, so any other subclass would fail here
     * with a ClassCastException.
     */
    public final void inject() {
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            Object holder = this.generatedComponent();
            TariffFragment fragment = (TariffFragment) this;
            AppComponent2 appComponent = ((FeatureComponent) holder).parent;
            fragment.lifecycleOwnerNavigator = appComponent.createOperatorSummary();
            fragment.hinterEventQueue = (NoticeEvents) appComponent.noticeEventsProvider.get();
            fragment.drawerController = (EventBus) appComponent.binding88.get();
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with no base context and the fix flag unset, this returns null instead of
        // building a wrapper around a null context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        this.provideContext();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.provideContext();
        this.inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Fails if a wrapper from an earlier attach belongs to a different activity, as happens
        // with a retained fragment.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.provideContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapper of itself, so inflated views get the fragment-scoped
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Creates the wrapped context only once.
    public final void provideContext() {
        if (this.contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            // Records whether the get-context fix is disabled. When it is, getContext keeps
            // returning the wrapper even after the base context is gone.
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
