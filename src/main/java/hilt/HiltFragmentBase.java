package hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.booking.ProfileActions;

import app.injection.FeatureComponent;

import app.base.BaseFragment;

import app.ui.dialogs.DialogScreens;

import mapping.PeriodMapper;

import shared.EvUiKt;

import x40.f_2;

import app.checkout2.ProfileSyncManager;

/**
 * Injection runs once, on first attach; injectOnce throws ClassCastException unless this is an
 * EditProfileNameFragment.
 */
public abstract class HiltFragmentBase extends BaseFragment implements z40.b_2 {
    public x40.j componentContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean contextReady = false;
    public boolean injectionDone = false;

    /**
     * Double-checked locking: volatile lets lock-free readers see the instance built under the
     * lock, so only one f_2 is made.
     */
    @Override
    public final Object a() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    /**
     * Null while super's context is null and contextReady is false; otherwise the wrapper is built
     * if needed and returned.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponent();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return EvUiKt.createFragmentViewModelProvider(this, super.getDefaultViewModelProviderFactory());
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
        return onGetLayoutInflater.cloneInContext(new x40.j(onGetLayoutInflater, this));
    }

    /**
     * Only the first call builds the wrapper and sets contextReady.
     */
    public final void initComponent() {
        if (this.componentContext == null) {
            this.componentContext = new x40.j(super.getContext(), this);
            this.contextReady = DialogScreens.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * injectionDone is set first, so a later attach never injects again, even after a throw.
     */
    public final void injectOnce() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            EditProfileNameInjector injector = (EditProfileNameInjector) a();
            EditProfileNameFragment fragment = (EditProfileNameFragment) this;
            FeatureComponent comp = (FeatureComponent) injector;
            fragment.getRemoteConfigUseCase = comp.appComponent.getRemoteConfigUseCase();
            fragment.updateProfileNameAndPublishUseCase = new ProfileActions((ProfileSyncManager) comp.parent.profileProviderHolder.get(), 8);
            fragment.profileProvider = (ProfileSyncManager) comp.parent.profileProviderHolder.get();
        }
    }

    /**
     * Passes on first attach; later, f_2.c of the stored wrapper must be this same activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        x40.j context = this.componentContext;
        PeriodMapper.checkState(context == null || f_2.c(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        injectOnce();
    }
}
