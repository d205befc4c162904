package profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import x40.f_2;

/**
 * injectOnce casts this to ProfileFragment and a() to ComponentRoot and FeatureComponent; any
 * other type throws ClassCastException.
 */
public abstract class ProfileBaseActivity extends BaseProfileFragment implements z40.b_2 {
    public x40.j componentContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean contextReady = false;
    public boolean injectionDone = false;

    /**
     * Double-checked locking on componentLock; volatile makes the instance built under the lock
     * visible, so one f_2 exists.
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
     * on demand.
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
        return onGetLayoutInflater.cloneInContext(new x40.j(onGetLayoutInflater, this));
    }

    public final void initComponent() {
        if (this.componentContext == null) {
            this.componentContext = new x40.j(super.getContext(), this);
            this.contextReady = app.ui.dialogs.DialogScreens.isFragmentContextFixDisabled(super.getContext());
        }
    }

    /**
     * injectionDone is set first, so injection happens at most once per object even if a step
     * throws.
     */
    public final void injectOnce() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            ComponentRoot injector = (ComponentRoot) a();
            ProfileFragment fragment = (ProfileFragment) this;
            app.injection.AppComponent2 parent = ((app.injection.FeatureComponent) injector).parent;
            fragment.invoiceNavigator = new app.camera3.MiscHelpers(18);
            fragment.userNavigator = new app.camera3.MiscHelpers(13);
            app.coroutines4.NoticeEvents noticeEvents = (app.coroutines4.NoticeEvents) parent.noticeEventsProvider.get();
        }
    }

    /**
     * First attach passes since no wrapper exists; a later one must bring the activity f_2.c
     * reports.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        x40.j context = this.componentContext;
        mapping.PeriodMapper.checkState(context == null || f_2.c(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        injectOnce();
    }
}
