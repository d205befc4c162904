/*
 * Gives five fragment subclasses a dependency component and fills their fields when the fragment
 * attaches, with componentType telling which subclass this is. Attaching first wraps the base
 * context once into componentContext. injectOnce then takes the component from a
 * FragmentComponentManager, created lazily under a lock, and writes provider values into the
 * subclass's fields. getContext hands out that wrapper, while onGetLayoutInflater and
 * getDefaultViewModelProviderFactory wrap the base class's inflater and factory with this
 * fragment. The null check on componentContext and the inject flag limit wrapping and injection to
 * one run per fragment instance, however often it attaches.
 */
package app.feedback.send;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.access.AccessManagementFragment;
import app.access.AccessManagementFragment_GeneratedInjector;
import dagger.hilt.internal.Preconditions;
import app.coroutines4.NoticeEvents;
import app.coroutines6.SendFeedbackUseCase;
import app.feedback.FeedbackRepository;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.injection.FeatureComponent;
import app.orderflow.stepper.ComposeHostFragment;
import app.orderflow.stepper.ComposeHostFragment_GeneratedInjector;
import app.payment6.PaymentFragment;
import app.payment6.PaymentFragment_GeneratedInjector;
import app.feedback2.FeedbackAnswerFragment;
import app.feedback2.FeedbackAnswerFragment_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Implements GeneratedComponentManager so callers can ask the fragment itself for its component. A
 * subclass passes 0 to 3, or any other value for the last kind, and must really be the matching
 * class, or the cast in injectOnce throws ClassCastException.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built by the first init call from the base fragment's context and reused afterwards; no
     * shown code sets it back to null, so a later attach keeps the first wrapper.
     */
    public ContextWrapper componentContext;
    /**
     * Fixed at construction; only injectOnce gives it a real choice of subclass and fields, while
     * the other switches run the same code in every branch.
     */
    public final int componentType;
    /**
     * Stays false until the first init reads it from the context; while it is false, getContext
     * returns null whenever the base fragment has no context.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the unsynchronized first null check in obtainComponent sees a fully built
     * manager published by another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * A dedicated lock object, so creating the manager never synchronizes on the fragment itself.
     */
    public final Object generatedComponentManagerLock;
    /**
     * Turns true before any field is written, so every later call to injectOnce returns at once.
     */
    public boolean inject;

    public HiltBaseFragment(int componentType) {
        this.generatedComponentManagerLock = new Object();
        this.inject = false;
        this.componentType = componentType;
    }

    // Lazily creates the component manager with double-checked locking
    private final Object obtainComponent() {
        if (this.generatedComponentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a manager; only the first to enter creates it.
            synchronized (this.generatedComponentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The lock covers only the manager's creation; the component lookup runs outside it.
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        // Every branch returns obtainComponent(), so componentType does not change which component
        // comes back.
        switch (this.componentType) {
            case 0:
                return obtainComponent();
            case 1:
                return obtainComponent();
            case 2:
                return obtainComponent();
            case 3:
                return obtainComponent();
            default:
                return obtainComponent();
        }
    }

    @Override
    public final Context getContext() {
        // Worked case: after detach, super.getContext() is null. With disableGetContextFix false
        // the method stops here with null. With it true, it falls through to an init call that
        // does nothing, because componentContext was set at first attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // If a host context exists before onAttach has run init, the branch's init call builds
        // componentContext here, and the later onAttach finds it already set.
        switch (this.componentType) {
            case 0:
                initComponentManagerHilt();
                return this.componentContext;
            case 1:
                initComponentManagerSafe();
                return this.componentContext;
            case 2:
                initComponentManager();
                return this.componentContext;
            case 3:
                initComponentManagerLegacy();
                return this.componentContext;
            default:
                initComponentManagerNew();
                return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every branch wraps the base fragment's factory with
        // DefaultViewModelFactories.getFragmentFactory together with this fragment, so
        // componentType makes no difference here.
        switch (this.componentType) {
            case 0:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Acts only while componentContext is null, so the wrapper and disableGetContextFix are fixed
     * at first attach. The five init methods share this body.
     */
    public void initComponentManager() {
        if (this.componentContext == null) {
            // Uses super.getContext() on purpose: the overridden getContext would call init again
            // while componentContext is still null and recurse.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only here, after the wrapper exists. That is why getContext can hand back a
            // non-null componentContext when this flag is true.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void initComponentManagerHilt() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void initComponentManagerLegacy() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void initComponentManagerNew() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void initComponentManagerSafe() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Writes this fragment's dependencies from the component. Each branch casts the component to
     * the subclass's injector and then to FeatureComponent to reach parent's providers, and casts
     * this to the subclass whose fields it fills.
     */
    public final void injectOnce() {
        switch (this.componentType) {
            case 0:
                if (!this.inject) {
                    // Set before the lookup, so if a cast or a provider throws, a later attach
                    // does not retry the injection.
                    this.inject = true;
                    FeedbackSendFragment_GeneratedInjector feedbackSendFragment_GeneratedInjector = (FeedbackSendFragment_GeneratedInjector) generatedComponent();
                    FeedbackSendFragment feedbackSendFragment = (FeedbackSendFragment) this;
                    // A new SendFeedbackUseCase is built around the repository from
                    // feedbackRepositoryProvider with 2 as its second argument; the default branch
                    // builds the same type with 1.
                    feedbackSendFragment.sendFeedbackUseCase = new SendFeedbackUseCase((FeedbackRepository) ((FeatureComponent) feedbackSendFragment_GeneratedInjector).parent.feedbackRepositoryProvider.get(), 2);
                    return;
                }
                return;
            case 1:
                if (!this.inject) {
                    this.inject = true;
                    ComposeHostFragment_GeneratedInjector composeHostFragment_GeneratedInjector = (ComposeHostFragment_GeneratedInjector) generatedComponent();
                    ComposeHostFragment composeHostFragment = (ComposeHostFragment) this;
                    FeatureComponent featureComponent = (FeatureComponent) composeHostFragment_GeneratedInjector;
                    // Two fields are filled here: sessionRepository from noticeEventsProvider, and
                    // trackingService from parent.createOperatorSummary().
                    composeHostFragment.sessionRepository = (NoticeEvents) featureComponent.parent.noticeEventsProvider.get();
                    composeHostFragment.trackingService = featureComponent.parent.createOperatorSummary();
                    return;
                }
                return;
            case 2:
                if (!this.inject) {
                    this.inject = true;
                    AccessManagementFragment_GeneratedInjector accessManagementFragment_GeneratedInjector = (AccessManagementFragment_GeneratedInjector) generatedComponent();
                    AccessManagementFragment accessManagementFragment = (AccessManagementFragment) this;
                    // Uses the same provider as cases 1 and 3, stored here in a field named
                    // viewModel.
                    accessManagementFragment.viewModel = (NoticeEvents) ((FeatureComponent) accessManagementFragment_GeneratedInjector).parent.noticeEventsProvider.get();
                    return;
                }
                return;
            case 3:
                if (!this.inject) {
                    this.inject = true;
                    PaymentFragment_GeneratedInjector paymentFragment_GeneratedInjector = (PaymentFragment_GeneratedInjector) generatedComponent();
                    PaymentFragment paymentFragment = (PaymentFragment) this;
                    // Reads noticeEventsProvider again, this time into hinterEventQueue.
                    paymentFragment.hinterEventQueue = (NoticeEvents) ((FeatureComponent) paymentFragment_GeneratedInjector).parent.noticeEventsProvider.get();
                    return;
                }
                return;
            default:
                if (!this.inject) {
                    this.inject = true;
                    FeedbackAnswerFragment_GeneratedInjector feedbackAnswerFragment_GeneratedInjector = (FeedbackAnswerFragment_GeneratedInjector) generatedComponent();
                    FeedbackAnswerFragment feedbackAnswerFragment = (FeedbackAnswerFragment) this;
                    // Any componentType outside 0 to 3 lands here, so such a fragment must be a
                    // FeedbackAnswerFragment.
                    feedbackAnswerFragment.getFeedbackSubjectsUseCase = new SendFeedbackUseCase((FeedbackRepository) ((FeatureComponent) feedbackAnswerFragment_GeneratedInjector).parent.feedbackRepositoryProvider.get(), 1);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Each branch keeps the same order: base onAttach, then the reattach check, then building
        // the wrapper, then injection, so the fragment is attached before its component is first
        // used.
        switch (this.componentType) {
            case 0:
                super.onAttach(activity);
                ContextWrapper componentContext2 = this.componentContext;
                // Passes on first attach because componentContext is still null. On a later attach
                // it throws IllegalStateException with this message unless the wrapper's activity
                // is the same object as the new one.
                Preconditions.checkState(componentContext2 == null || FragmentComponentManager.findActivity(componentContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponentManagerHilt();
                injectOnce();
                return;
            case 1:
                super.onAttach(activity);
                ContextWrapper componentContext3 = this.componentContext;
                Preconditions.checkState(componentContext3 == null || FragmentComponentManager.findActivity(componentContext3) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponentManagerSafe();
                injectOnce();
                return;
            case 2:
                super.onAttach(activity);
                ContextWrapper componentContext4 = this.componentContext;
                Preconditions.checkState(componentContext4 == null || FragmentComponentManager.findActivity(componentContext4) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponentManager();
                injectOnce();
                return;
            case 3:
                super.onAttach(activity);
                ContextWrapper componentContext5 = this.componentContext;
                Preconditions.checkState(componentContext5 == null || FragmentComponentManager.findActivity(componentContext5) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponentManagerLegacy();
                injectOnce();
                return;
            default:
                super.onAttach(activity);
                ContextWrapper componentContext6 = this.componentContext;
                Preconditions.checkState(componentContext6 == null || FragmentComponentManager.findActivity(componentContext6) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initComponentManagerNew();
                injectOnce();
                return;
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Same order as the Activity overload but without the same-activity check, so a reattach
        // through this path keeps the first wrapper unchecked.
        switch (this.componentType) {
            case 0:
                super.onAttach(context);
                initComponentManagerHilt();
                injectOnce();
                return;
            case 1:
                super.onAttach(context);
                initComponentManagerSafe();
                injectOnce();
                return;
            case 2:
                super.onAttach(context);
                initComponentManager();
                injectOnce();
                return;
            case 3:
                super.onAttach(context);
                initComponentManagerLegacy();
                injectOnce();
                return;
            default:
                super.onAttach(context);
                initComponentManagerNew();
                injectOnce();
                return;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each branch takes the base inflater, wraps it in a component context tied to this
        // fragment and clones it with that wrapper, so views inflated through the returned
        // inflater get the wrapped context. The base inflater itself is left as it was.
        switch (this.componentType) {
            case 0:
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
            case 1:
                LayoutInflater onGetLayoutInflater2 = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater2, this));
            case 2:
                LayoutInflater onGetLayoutInflater3 = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater3.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater3, this));
            case 3:
                LayoutInflater onGetLayoutInflater4 = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater4.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater4, this));
            default:
                LayoutInflater onGetLayoutInflater5 = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater5.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater5, this));
        }
    }
}
