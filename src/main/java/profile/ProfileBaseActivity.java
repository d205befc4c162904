/*
 * Hilt base for ProfileFragment: it builds one FragmentComponentManager on demand, wraps the
 * fragment's context around it and fills fragment fields on first attach. Both onAttach overloads
 * call initComponent and then injectOnce. A null check and a flag keep a repeated attach from
 * rebuilding the wrapper or injecting twice. getContext and onGetLayoutInflater expose the wrapped
 * context.
 */
package profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * injectOnce casts this to ProfileFragment and the component to FeatureComponent; any
 * other type throws ClassCastException.
 */
public abstract class ProfileBaseActivity extends BaseProfileFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set from FragmentGetContextFix in initComponent; when true, getContext still returns the
     * stored wrapper after super.getContext() becomes null.
     */
    public boolean contextReady = false;
    public boolean injectionDone = false;

    /**
     * Double-checked locking on componentLock; volatile makes the instance built under the lock
     * visible, so one manager exists.
     */
    @Override
    public final Object generatedComponent() {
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
        // Returns null when the super context is null and contextReady is false, which happens
        // before the first initComponent or with the fix enabled.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponent();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the framework default factory to
        // createFragmentViewModelProvider, which decides the factory that is returned.
        return shared.EvUiKt.createFragmentViewModelProvider(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Layouts inflated for this fragment get a context wrapped around the inflater's own, tied
        // to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponent() {
        // Guards against a second wrapper; later calls return without reading super.getContext().
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!this.injectionDone) {
            // Marked before the work, so a repeated attach skips injection.
            this.injectionDone = true;
            Object injector = generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
            // The injector must be a FeatureComponent; its parent supplies the notice events
            // provider.
            app.injection.AppComponent2 parent = ((app.injection.FeatureComponent) injector).parent;
            // Both navigators get new MiscHelpers instances made on each injection, not taken from
            // the component.
            fragment.invoiceNavigator = new app.camera3.MiscHelpers(18);
            fragment.userNavigator = new app.camera3.MiscHelpers(13);
            app.coroutines4.NoticeEvents noticeEvents = (app.coroutines4.NoticeEvents) parent.noticeEventsProvider.get();
        }
    }

    /**
     * First attach passes since no wrapper exists; a later one must bring the activity the wrapper
     * belongs to.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        injectOnce();
    }
}
