package app.onboarding2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import app.ui.dialogs.DialogScreens;

public abstract class BaseHiltFragment extends BaseFragment implements z40.b_2 {
    public x40.j componentContext;
    public final Object componentLock;
    public volatile x40.f_2 componentManager;
    public boolean contextReady;
    public boolean injected;

    public BaseHiltFragment() {
        this.componentLock = new Object();
        this.contextReady = false;
        this.injected = false;
    }

    @Override
    public final Object a() {
        // Double-checked locking for the lazily created component manager
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new x40.f_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override
    public final Context getContext() {
        // Returns null only while the base fragment has no context and contextReady is false.
        // Otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return p9.m_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // injected guards the step below so that a later onAttach, through either overload, does
        // not run it again.
        if (!this.injected) {
            this.injected = true;
            BaseFragmentContainerBinding injector = (BaseFragmentContainerBinding) a();
            PersonalDataFragment personalDataFragment = (PersonalDataFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper tied to this fragment rather than the bare inflater
        // context.
        return onGetLayoutInflater.cloneInContext(new x40.j(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Created once; later calls keep the first wrapper, and contextReady is fixed from the
        // context seen at that moment.
        if (this.componentContext == null) {
            this.componentContext = new x40.j(super.getContext(), this);
            this.contextReady = DialogScreens.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        x40.j componentContextWrapper = this.componentContext;
        // z stays true unless a wrapper already exists whose base is a different activity from
        // this one.
        if (componentContextWrapper != null && x40.f_2.c(componentContextWrapper) != activity) {
            z = false;
        }
        p2.d_2.k(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            BaseFragmentContainerBinding injector = (BaseFragmentContainerBinding) a();
            PersonalDataFragment personalDataFragment = (PersonalDataFragment) this;
            injector.getClass();
        }
    }
}
