package accessmanagement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import shared.m_2;

import app.base.BaseFragment;

import x40.f_2;

public abstract class AccessManagementHiltFragment extends BaseFragment implements z40.b_2 {
    public x40.j componentContext;
    /**
     * volatile lets the unsynchronized first check see a fully constructed f_2.
     */
    public volatile f_2 componentManager;
    public boolean contextAvailable = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override public final Object a() {
        // Double-checked locking: the component manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }

        return this.componentManager.a();
    }

    @Override public final Context getContext() {
        // Returns null before attach unless contextAvailable was already set; otherwise returns
        // the wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        // The wrapper is built once; contextAvailable keeps the result of oy.b_2.u from that
        // moment.
        if (this.componentContext == null) {
            this.componentContext = new x40.j(super.getContext(), this);
            this.contextAvailable = oy.b_2.u(super.getContext());
        }
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        x40.j contextWrapper = this.componentContext;
        boolean sameActivity;
        // sameActivity is false only when a wrapper exists and f_2.c gives a different activity; a
        // first attach always passes.
        if (contextWrapper != null && f_2.c(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        p2.d_2.k(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        // Both onAttach overloads share this flag, so the injector is fetched at most once per
        // instance.
        if (!this.injected) {
            this.injected = true;
            BaseFragmentContainerBinding injector = (BaseFragmentContainerBinding) this.a();
            // Throws ClassCastException for any subclass other than AddProfileFragment.
            AddProfileFragment fragment = (AddProfileFragment) this;
            injector.getClass();
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            BaseFragmentContainerBinding injector = (BaseFragmentContainerBinding) this.a();
            AddProfileFragment fragment = (AddProfileFragment) this;
            injector.getClass();
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a fresh x40.j wrapper bound to this fragment.
        return inflater.cloneInContext(new x40.j(inflater, this));
    }
}
