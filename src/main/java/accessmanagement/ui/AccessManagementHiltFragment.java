/*
 * Gives a fragment Hilt injection; the fragment must at runtime be an AddProfileFragment. On first
 * attach it wraps the host context, builds the dagger component lazily and fills profileProvider
 * once. getContext, the layout inflater and the ViewModel factory then hand out Hilt-aware
 * versions of the framework objects. The shared componentContext and the injected flag keep
 * wrapping and injection to one time per instance.
 */
package accessmanagement.ui;

import android.content.ContextWrapper;
import app.injection.FeatureComponent;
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
import app.checkout2.ProfileSyncManager;


public abstract class AccessManagementHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureComponentContext from super.getContext() and then kept.
     * onAttach(Activity) checks a new activity against it.
     */
    public ContextWrapper componentContext;
    /**
     * volatile lets the unsynchronized first check see a fully constructed FragmentComponentManager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix. When true, getContext keeps returning componentContext even
     * after super.getContext() turns null.
     */
    public boolean contextAvailable = false;
    public final Object componentLock = new Object();
    /**
     * Stops a second onAttach call, through either overload, from injecting again.
     */
    public boolean injected = false;

    @Override public final Object generatedComponent() {
        // Double-checked locking: the component manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override public final Context getContext() {
        // Returns null before the first attach. After the framework context is gone, it returns
        // null only while contextAvailable is false.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that ViewModels requested through this fragment come
        // from Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // sameActivity is false only when a wrapper exists and FragmentComponentManager.c gives a different activity; a
        // first attach always passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // checkState throws IllegalStateException with this message when sameActivity is false, so
        // a fragment re-attached to a different activity fails here.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FeatureComponent injector = (FeatureComponent) this.generatedComponent();
            // This cast requires the runtime class to be AddProfileFragment; any other subclass
            // fails with ClassCastException on its first attach.
            AddProfileFragment fragment = (AddProfileFragment) this;
            fragment.profileProvider = (ProfileSyncManager) injector.parent.profileProviderHolder.get();
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FeatureComponent injector = (FeatureComponent) this.generatedComponent();
            AddProfileFragment fragment = (AddProfileFragment) this;
            fragment.profileProvider = (ProfileSyncManager) injector.parent.profileProviderHolder.get();
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a fresh ContextWrapper wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
