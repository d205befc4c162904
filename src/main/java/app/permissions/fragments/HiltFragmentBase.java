package app.permissions.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o1_2;

import app.coroutines4.NoticeEvents;
import app.injection.AppComponent2;
import app.injection.FeatureComponent;
import app.ui.dialogs.DialogScreens;

import shared.m_2;

import x40.j;

public abstract class HiltFragmentBase extends BasePermissionsFragment implements z40.b_2 {

    public j componentManager;

    public boolean contextReady;

    public volatile x40.f_2 generatedComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltFragmentBase() {
        contextReady = false;
    }

    @Override
    public final Object a() {
        // Double-checked locking: the field must stay volatile so a thread outside the lock never
        // sees a half-built manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new x40.f_2(this);
                }
            }
        }
        // Every call forwards to the single lazily created manager.
        return this.generatedComponentManager.a();
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and contextReady is still false;
        // otherwise callers get the wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final o1_2 getDefaultViewModelProviderFactory() {
        o1_2 fragmentViewModelProvider = m_2.q(this, super.getDefaultViewModelProviderFactory());
        return fragmentViewModelProvider;
    }

    public final void ensureComponentManager() {
        // Runs once; later calls keep the first wrapper even if attached again.
        if (this.componentManager == null) {
            Context activity = super.getContext();

            this.componentManager = new j(activity, this);

            // Read after the wrapper exists, so getContext can go on returning it once the base
            // context is gone.
            this.contextReady = DialogScreens.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag keeps repeated onAttach calls from filling the fields twice.
        if (!injected) {
            injected = true;

            // Fills the fragment's fields from the application-level component
            GeneratedFragmentComponent component = (GeneratedFragmentComponent) this.a();
            // Any subclass other than PermissionsFragment fails here with ClassCastException.
            PermissionsFragment fragment = (PermissionsFragment) this;
            AppComponent2 appComponent = ((FeatureComponent) component).appComponent;
            fragment.dependency = appComponent.dependency();
            fragment.noticeEvents = (NoticeEvents) appComponent.noticeEventsProvider.get();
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

        j componentManager = this.componentManager;
        // The condition holds only when no wrapper exists yet or it already belongs to this
        // activity.
        p2.d_2.k(componentManager == null || x40.f_2.c(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {

        LayoutInflater inflaterCloned = super.onGetLayoutInflater(bundle);

        // Inflated views get a context built from the inflater and this fragment, not the plain
        // one.
        return inflaterCloned.cloneInContext(new j(inflaterCloned, this));
    }
}
