/*
 * Hilt fragment base that lazily creates a single FragmentComponentManager and wraps the
 * fragment's context and layout inflater with a Hilt context wrapper. It injects dependencies into
 * a VelriVioFragment once, on attach. Both onAttach overloads run initializeContext and then
 * inject, and guard flags make repeated calls do nothing. The injected field records whether
 * FragmentGetContextFix is disabled, and getContext reads it to decide whether to return null when
 * the host context is gone.
 */
package app.velrivio;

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
import app.bridge2.DelegatingAdapter;
import app.checkout2.ProfileSyncManager;
import app.events3.EventBus;
import app.settings.theme.ThemeSettingsDelegate;
import app.payment2.InstallationIdProvider;
import app.injection.AppComponent2;
import app.injection.FeatureComponent;
import app.messages.MessageInbox;
import app.startup.StartupSync;



public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Makes inject() set the fields only once, even though both onAttach overloads and repeated
     * attaches call it.
     */
    public boolean fragmentInjected = false;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; it stays false
     * until initializeContext runs.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so that a manager created in generatedComponent() is fully visible to other threads that skip the
     * lock.
     */
    public volatile FragmentComponentManager componentManager = null;

    @Override
    public final Object generatedComponent() {
        // The second check under componentLock makes two racing first calls create only one
        // manager; later calls skip the lock.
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
        // With no host context this returns null, unless initialization recorded that the fix is
        // disabled. In that case the cached wrapper is still returned.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models for this fragment can be created through
        // Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The wrapper is built around the inflater that super returns, so the framework's inflater
        // setup is kept.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflate against an ContextWrapper context built from the original inflater and this
        // fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Null until the first initializeContext. After that it is kept and returned by getContext.
     */
    public ContextWrapper componentContext;

    /**
     * Runs its body only while componentContext is null, so the first attach fixes both the
     * wrapper and the injected flag.
     */
    public final void initializeContext() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Gets the component through generatedComponent and copies five bindings from the parent
     * AppComponent2 providers into the fragment's fields.
     */
    public final void inject() {
        if (!fragmentInjected) {
            fragmentInjected = true;
            // These casts throw ClassCastException unless generatedComponent() yields a FeatureComponent and this
            // fragment is a VelriVioFragment.
            VelriVioFragmentInjector injector = (VelriVioFragmentInjector) generatedComponent();
            VelriVioFragment fragment = (VelriVioFragment) this;
            FeatureComponent featureComponent = (FeatureComponent) injector;
            AppComponent2 appComponent = featureComponent.parent;
            AppComponent2 appComponent2 = featureComponent.parent;
            fragment.airshipRepository = (MessageInbox) appComponent.binding87.get();
            fragment.trackingHelper = (EventBus) appComponent.binding88.get();
            fragment.themeModeUseCase = (ThemeSettingsDelegate) appComponent.themeSettingsDelegateProvider.get();
            // watchActiveProfile receives a new DelegatingAdapter around the provided
            // ProfileSyncManager, not the provided object itself.
            fragment.watchActiveProfile = new DelegatingAdapter((ProfileSyncManager) appComponent2.profileProviderHolder.get());
            fragment.getUuid = (InstallationIdProvider) appComponent2.uuidPreferencesProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // On the first attach componentContext is null and the check passes. Later, the activity
        // found in the cached wrapper must be the one now attaching, otherwise checkState throws
        // IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
