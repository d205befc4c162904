/*
 * Base fragment that joins a fragment to Hilt's dependency graph. It lazily builds a single
 * FragmentComponentManager, wraps the host context with it, and injects members once when the
 * fragment is attached. Both onAttach overloads run initContext and then injectIfNeeded.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so inflated views resolve their
 * dependencies through the same component. Injection casts this to ProfileCheckFragment, so every
 * subclass must be one; it fills the profile provider and builds a ProfileActions from that
 * provider.
 */
package app.accessmanagement;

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
import app.booking.ProfileActions;
import app.checkout2.ProfileSyncManager;
import app.injection.FeatureComponent;


public abstract class ComponentFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapped context built once by initContext; it stays null until the first attach or the first
     * non-null getContext.
     */
    public ContextWrapper hiltContext;
    public volatile FragmentComponentManager componentManagerImpl;
    /**
     * Holds the result of the FragmentGetContextFix check; when true, getContext keeps returning
     * the wrapper even after super.getContext has become null.
     */
    public boolean contextInitialized;
    public final Object componentLock;
    /**
     * Lets both onAttach overloads call injectIfNeeded while fields are still set only once.
     */
    public boolean membersInjected;

    public ComponentFragment() {
        this.hiltContext = null;
        this.componentLock = new Object();
        this.contextInitialized = false;
        this.membersInjected = false;
    }

    @Override // z40.b_2
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes a fully built FragmentComponentManager visible to other threads, and
        // the lock stops two being created.
        if (this.componentManagerImpl == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerImpl == null) {
                    this.componentManagerImpl = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerImpl.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before attach, and after detach unless contextInitialized keeps the
        // existing wrapper available.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContext();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt wrap the default factory so that Hilt-provided view models can be created for
        // this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt-wrapped context, so views inflated by this fragment can
        // reach its component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    public final void initContext() {
        // Only the first call creates the wrapper; later attaches keep it, which the activity
        // check in onAttach(Activity) depends on.
        if (this.hiltContext == null) {
            Context baseContext = super.getContext();
            this.hiltContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(baseContext);
        }
    }

    public final void injectIfNeeded() {
        if (!this.membersInjected) {
            // The flag is set before the cast and the lookups, so an injection that throws is not
            // attempted again.
            this.membersInjected = true;
            FeatureComponent featureComp = (FeatureComponent) generatedComponent();
            ProfileCheckFragment fragment = (ProfileCheckFragment) this;
            fragment.profileProvider
                    = (ProfileSyncManager) featureComp.parent.profileProviderHolder.get();
            // The same profile use case (kind 6) that MainViewModel runs to fetch and publish the
            // profiles.
            fragment.fetchProfilesAndPublishUseCase
                    = new ProfileActions(fragment.profileProvider, 6);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.hiltContext;
        // Rejects attaching to a different activity: an existing wrapper must belong to the
        // activity now given.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
