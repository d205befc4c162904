/*
 * Hilt base fragment that builds its component lazily, wraps the host context and injects
 * LoginDataFragment's loginDataForm on first attach. generatedComponent creates the
 * FragmentComponentManager once under a lock, and initializeComponent creates the wrapped context
 * once. Both onAttach overloads call initializeComponent and then inject only while injected is
 * still false. getContext and onGetLayoutInflater hand out the wrapped context instead of the raw
 * one.
 */
package fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.booking.ProfileActions;
import app.checkout2.ProfileSyncManager;
import app.injection.FeatureComponent;



public abstract class HiltFragment extends LoginDataBaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextInjected = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so two threads racing here create
        // only one manager.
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
        // Returns null while the base context is null, unless an earlier initializeComponent set
        // contextInjected.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponent();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponent() {
        // The body runs only once; later calls keep the first wrapper even if the base context
        // changes.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponent();
        // The injected flag limits injection to a single run even when both onAttach overloads are
        // called for the same attach.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            // The cast requires every concrete subclass to be a LoginDataFragment; any other
            // subclass fails here with ClassCastException.
            LoginDataFragment loginDataFragment = (LoginDataFragment) this;
            FeatureComponent featureComponent = (FeatureComponent) fragmentComponent;
            loginDataFragment.loginDataForm = new ProfileActions((ProfileSyncManager) featureComponent.parent.profileProviderHolder.get(), 2);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapped context lets views inflated by this fragment see
        // the component context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // the one passed in, or checkState throws.
        boolean sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponent();
        if (this.injected) {
            return;
        }
        this.injected = true;
        FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
        LoginDataFragment loginDataFragment = (LoginDataFragment) this;
        FeatureComponent featureComponent = (FeatureComponent) fragmentComponent;
        loginDataFragment.loginDataForm = new ProfileActions((ProfileSyncManager) featureComponent.parent.profileProviderHolder.get(), 2);
    }
}
