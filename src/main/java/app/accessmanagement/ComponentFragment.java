package app.accessmanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o1_2;

import app.base.BaseFragment;
import app.injection.FeatureComponent;

import x40.f_2;
import x40.j;

/**
 * Lazily builds the component and wraps the fragment's Context, so injection and inflation see
 * this fragment.
 */
public abstract class ComponentFragment extends BaseFragment implements z40.b_2 {
    public j hiltContext;
    public volatile f_2 componentManagerImpl;
    public boolean contextInitialized;
    public final Object componentLock;
    public boolean membersInjected;

    public ComponentFragment() {
        this.hiltContext = null;
        this.componentLock = new Object();
        this.contextInitialized = false;
        this.membersInjected = false;
    }

    @Override // z40.b_2
    public final Object a() {
        // Double-checked locking: volatile makes a fully built f_2 visible to other threads, and
        // the lock stops two being created.
        if (this.componentManagerImpl == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerImpl == null) {
                    this.componentManagerImpl = new f_2(this);
                }
            }
        }
        return this.componentManagerImpl.a();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, returns null rather than wrapping a null context.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContext();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final o1_2 getDefaultViewModelProviderFactory() {
        return p9.m_2.q(this, super.getDefaultViewModelProviderFactory());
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
        // The inflater is cloned with the wrapping context so inflated views receive it too.
        return baseInflater.cloneInContext(new j(baseInflater, this));
    }

    public final void initContext() {
        if (this.hiltContext == null) {
            Context baseContext = super.getContext();
            this.hiltContext = new j(baseContext, this);
            this.contextInitialized = oy.b_2.u(baseContext);
        }
    }

    public final void injectIfNeeded() {
        // The flag is set first so that both onAttach overloads, which each call this, inject only
        // once.
        if (!this.membersInjected) {
            this.membersInjected = true;
            Availability component = (Availability) a();
            ProfileCheckFragment fragment = (ProfileCheckFragment) this;
            FeatureComponent featureComp = (FeatureComponent) component;
            fragment.profileUseCases2
                    = featureComp.appComponent.profileSyncManagerProvider.get();
            fragment.profileCheckUseCases
                    = featureComp.activityComponent.getProfileCheckUseCase();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j wrapper = this.hiltContext;
        // A fragment reattached to a different activity would keep a stale wrapper, so this check
        // rejects it.
        p2.d_2.k(wrapper == null || f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
