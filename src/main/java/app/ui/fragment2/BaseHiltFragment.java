/*
 * Base fragment that lazily creates a Hilt FragmentComponentManager and wraps the fragment's
 * context and layout inflater with it. It also injects four dependencies into the
 * ChargeAtHomeFragment subclass. Both onAttach overloads call initContext and then inject, and the
 * injected flag limits injection to once per instance.
 */
package app.ui.fragment2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseCollectionAdapter;
import app.base.ContextHolder;
import app.bridge2.DelegatingAdapter;
import app.checkout2.ProfileSyncManager;
import app.injection.AppComponent2;
import app.injection.FeatureComponent;
import app.events3.EventBus;
import app.session.SessionSource;
import app.startup.StartupSync;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment<E extends ContextHolder> extends BaseCollectionAdapter<E> implements GeneratedComponentManager<Object> {
    /**
     * Caches the Hilt context wrapper. Once it is set, initContext does not replace it.
     */
    public ContextWrapper context;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * True only when isFragmentGetContextFixDisabled reports true. In that case getContext keeps
     * returning the cached wrapper even while super.getContext() is null.
     */
    public boolean contextReady = false;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The second null check inside the lock stops two racing threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null when there is no host context and contextReady is false. Otherwise the
        // wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.context;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is set when initContext builds the
        // wrapper. inject comes after initContext.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Returns a clone bound to a context wrapper for this fragment and leaves the parent
        // inflater unchanged.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void initContext() {
        // Runs only while context is null, so the wrapper and contextReady are computed on the
        // first call only.
        if (this.context == null) {
            Context superContext = super.getContext();
            this.context = FragmentComponentManager.createContextWrapper(superContext, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before any lookup. A second onAttach skips injection, and a lookup that
        // throws is not retried.
        this.injected = true;
        Object fragmentComponent = generatedComponent();
        // These casts require this to be a ChargeAtHomeFragment and the component a
        // FeatureComponent. Any other type throws ClassCastException on first attach.
        ChargeAtHomeFragment chargeAtHomeFragment = (ChargeAtHomeFragment) this;
        FeatureComponent featureComponent = (FeatureComponent) fragmentComponent;
        // Both locals hold the same featureComponent.parent.
        AppComponent2 appComponent2 = featureComponent.parent;
        AppComponent2 appComponent22 = featureComponent.parent;
        chargeAtHomeFragment.drawerController = (EventBus) appComponent2.binding88.get();
        chargeAtHomeFragment.getUuid = (StartupSync) appComponent22.commonRepositoryProvider.get();
        // Unlike the other three fields, this value is a DelegatingAdapter built here around the
        // provided ProfileSyncManager.
        chargeAtHomeFragment.watchActiveProfile = new DelegatingAdapter((ProfileSyncManager) appComponent22.profileProviderHolder.get());
        chargeAtHomeFragment.getThemeMode = (SessionSource) appComponent2.themeSettingsDelegateProvider.get();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.context;
        // Passes on the first attach, while context is still null, or when the cached wrapper's
        // activity is the one attaching now. Otherwise it throws with the given message.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
