/*
 * Runs one of sixteen small actions inside a two-argument suspend lambda, chosen by the stage
 * number fixed at construction. invoke hands its first argument and completion to create, which
 * builds a fresh instance: it copies the captured object in flag and either takes the argument as
 * the boolean payload, takes it as the new flag, or ignores it. invoke then runs that copy's
 * invokeSuspend with Unit. Every branch of invokeSuspend rethrows a failed result, performs one
 * action with flag and payload, and returns Unit without suspending. Most stages read a current
 * value from a source held by flag and emit it, together with payload, to a sink.
 */
package app.charge.ui;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;
import app.actions.ActionJob;
import app.coroutines2.FloatProvider;
import app.dispatch7.PreferenceStore;
import app.embedded.BaseActionButtonsBinding;
import app.embedded.LauncherState;
import app.embedded.SelectableEmitState;
import app.embedded.ToggleSource;
import app.embedded.ValueSource;
import app.flow8.ActionButtonsFlow;
import app.flow8.ActivityFlow;
import app.flow8.FlowToggle;
import app.flow8.ItemFlow;
import app.flow8.PersonalFlow;
import app.flow8.PriceFlow;
import app.flow8.SelectionFlow;
import app.flow8.ViewConfig;
import app.payment2.PaymentNoticeRepository;
import app.support2.SupportSession;
import app.telemetry.state.PriceWrapper;
import app.telemetry.state.ReductionWrapper;
import app.telemetry.state.SelectionState;
import app.ui.ColorTokenMarker;
import app.ui.RetryGate;
import kotlin.ResultKt;
import app.work.ComponentToggle;
import android.content.Context;
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionContinuation extends SuspendLambda implements Function2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend. Stages 0 to 14 have their own cases,
     * and any other value takes the default branch, which create always rebuilds as stage 15.
     */
    public final int stage;
    /**
     * Target object whose type depends on stage, for example a ColorTokenMarker, a FloatProvider,
     * a Context or a UserDataViewModel. For stage 1 it is the argument passed to create rather
     * than a captured object.
     */
    public Object flag;
    /**
     * Boolean that invokeSuspend acts on. For stages 0 and 4 to 14 it comes from the argument
     * given to create; for the others it is carried over from the instance that create was called
     * on.
     */
    public boolean payload;

    /**
     * Leaves payload false; create fills it in afterwards for the stages that take it from the
     * argument.
     */
    public ActionContinuation(Object flag, Continuation completion, int stage) {
        super(2, completion);
        this.stage = stage;
        this.flag = flag;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Each case returns a new instance instead of changing this one, so the same lambda can be
        // invoked many times with different arguments.
        switch (this.stage) {
            case 0: {
                // The cast checks that flag has the type this stage expects and throws
                // ClassCastException otherwise.
                ActionContinuation continuation = new ActionContinuation((ColorTokenMarker)this.flag, completion, 0);
                // Unboxing a null argument throws NullPointerException, so stage 0 and stages 4 to
                // 14 need a non-null Boolean.
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 1: {
                // Stage 1 keeps the captured payload and stores the incoming argument, which
                // invoke casts to PreferenceStore, as flag.
                ActionContinuation continuation = new ActionContinuation(this.payload, completion);
                continuation.flag = value;
                return continuation;
            }
            case 2:
                // Stages 2, 3 and the default ignore the argument, which invoke casts to
                // CoroutineScope, and copy flag and payload unchanged.
                return new ActionContinuation((SupportSession)this.flag, this.payload, completion, 2);
            case 3:
                return new ActionContinuation(this.payload, (FloatProvider)this.flag, completion);
            case 4: {
                ActionContinuation continuation = new ActionContinuation((FlowToggle)this.flag, completion, 4);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 5: {
                ActionContinuation continuation = new ActionContinuation((PersonalFlow)this.flag, completion, 5);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 6: {
                ActionContinuation continuation = new ActionContinuation((SelectionFlow)this.flag, completion, 6);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 7: {
                ActionContinuation continuation = new ActionContinuation((ItemFlow)this.flag, completion, 7);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 8: {
                ActionContinuation continuation = new ActionContinuation((PriceFlow)this.flag, completion, 8);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 9: {
                ActionContinuation continuation = new ActionContinuation((ItemFlow)this.flag, completion, 9);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 10: {
                ActionContinuation continuation = new ActionContinuation((ItemFlow)this.flag, completion, 10);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 11: {
                ActionContinuation continuation = new ActionContinuation((ActivityFlow)this.flag, completion, 11);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 12: {
                ActionContinuation continuation = new ActionContinuation((ViewConfig)this.flag, completion, 12);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 13: {
                ActionContinuation continuation = new ActionContinuation((ActionButtonsFlow)this.flag, completion, 13);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            case 14: {
                ActionContinuation continuation = new ActionContinuation((Context)this.flag, completion, 14);
                continuation.payload = (boolean)(Boolean)value;
                return continuation;
            }
            default:
                // Any stage above 14 is rebuilt as 15, and the cast requires flag to be a
                // UserDataViewModel.
                return new ActionContinuation((UserDataViewModel)this.flag, this.payload, completion, 15);
        }
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // Each case casts the first argument to the type create expects for this stage, so a wrong
        // argument type fails with ClassCastException before any action runs.
        switch (this.stage) {
            case 0:
                // Returns whatever invokeSuspend returns, which is Unit in every branch of this
                // class.
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ActionContinuation)this.create((PreferenceStore)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ActionContinuation)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ActionContinuation)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((ActionContinuation)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ActionContinuation)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public Object invokeSuspend(Object result) {
        int stage = this.stage;
        // Every branch returns this same Unit instance.
        Unit unit = Unit.INSTANCE;
        switch (stage) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows the exception if result holds a failure; otherwise the
                // value, which is Unit when called from invoke, is ignored.
                ResultKt.throwOnFailure(result);
                // Only a false payload resets the gate; true leaves it untouched.
                if (!this.payload) {
                    ((RetryGate)(ColorTokenMarker)this.flag).reset();
                }

                return unit;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // After the failure check, writes payload under the repository's preference key,
                // so the stored boolean follows the value captured at creation.
                ResultKt.throwOnFailure(result);
                ((PreferenceStore)this.flag).putBoolean(PaymentNoticeRepository.preferenceKey, this.payload);
                return unit;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Passes payload straight to SupportSession.update once the failure check has
                // passed.
                ResultKt.throwOnFailure(result);
                ((SupportSession)this.flag).update(this.payload);
                return unit;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                FloatProvider provider = (FloatProvider)this.flag;
                // Falls back to 25 when turned off while no value is set
                if (!this.payload) {
                    // For example, payload false with value 0.0 sets 25.0, and payload false with
                    // 10.0 keeps 10.0. Payload true changes nothing. The comparison is exact, so a
                    // value such as 0.001 is kept.
                    if (provider.getValue() == 0.0F) {
                        provider.setValue(25.0F);
                    }
                }

                return unit;
            }
            case 4: {
                // Stages 4 to 13 follow one pattern: when the lambda runs, read the current value
                // from the source object held by flag, then emit it with payload as the enabled
                // flag.
                boolean enabled = this.payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                FlowToggle toggle = (FlowToggle)this.flag;
                ToggleSource source = (ToggleSource)toggle.source;
                // The value is read when the lambda runs, not when it was created, so it reflects
                // the holder's latest content.
                Object value = source.holder.get();
                toggle.sink.emit(value, enabled);
                return unit;
            }
            case 5: {
                boolean enabled = this.payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                PersonalFlow personalFlow = (PersonalFlow)this.flag;
                ValueSource source = (ValueSource)personalFlow.source;
                Object value = source.state.value;
                personalFlow.sink.emit(value, enabled);
                return unit;
            }
            case 6: {
                boolean enabled = this.payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                SelectionFlow selectionFlow = (SelectionFlow)this.flag;
                // Stages 6 and 7 emit the selected field of a SelectionState, 8 and 9 the price of
                // a PriceWrapper, and 10 the reduced field of a ReductionWrapper read from a
                // separate reduction holder.
                SelectionState state = (SelectionState)selectionFlow.selectionHolder.flow.getValue();
                selectionFlow.sink.emit(state.selected, enabled);
                return unit;
            }
            case 7: {
                boolean enabled = this.payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // ItemFlow serves stages 7, 9 and 10, and each casts the holder's content to a
                // different type, so the captured ItemFlow must hold the type its stage expects.
                ItemFlow itemFlow = (ItemFlow)this.flag;
                SelectionState state = (SelectionState)itemFlow.holder.flow.getValue();
                itemFlow.sink.emit(state.selected, enabled);
                return unit;
            }
            case 8: {
                boolean enabled = this.payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                PriceFlow priceFlow = (PriceFlow)this.flag;
                PriceWrapper wrapper = (PriceWrapper)priceFlow.priceHolder.flow.getValue();
                priceFlow.sink.emit(wrapper.price, enabled);
                return unit;
            }
            case 9: {
                boolean enabled = this.payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ItemFlow itemFlow = (ItemFlow)this.flag;
                PriceWrapper wrapper = (PriceWrapper)itemFlow.holder.flow.getValue();
                itemFlow.sink.emit(wrapper.price, enabled);
                return unit;
            }
            case 10: {
                boolean enabled = this.payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ItemFlow itemFlow = (ItemFlow)this.flag;
                ReductionWrapper wrapper = (ReductionWrapper)itemFlow.holder.reduction.getValue();
                itemFlow.sink.emit(wrapper.reduced, enabled);
                return unit;
            }
            case 11: {
                boolean enabled = this.payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ActivityFlow activityFlow = (ActivityFlow)this.flag;
                LauncherState source = (LauncherState)activityFlow.source;
                Object value = source.state.value;
                ((ActionJob)activityFlow.sink).emit(value, enabled);
                return unit;
            }
            case 12: {
                boolean enabled = this.payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ViewConfig viewConfig = (ViewConfig)this.flag;
                SelectableEmitState source = (SelectableEmitState)viewConfig.source;
                Object value = source.state.value;
                viewConfig.sink.emit(value, enabled);
                return unit;
            }
            case 13: {
                boolean enabled = this.payload;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ActionButtonsFlow buttonsFlow = (ActionButtonsFlow)this.flag;
                BaseActionButtonsBinding source = (BaseActionButtonsBinding)buttonsFlow.source;
                Object value = source.binding.value;
                buttonsFlow.sink.emit(value, enabled);
                return unit;
            }
            case 14: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Enables or disables the RescheduleReceiver component for the captured Context,
                // following payload.
                ComponentToggle.setComponentEnabled((Context)this.flag, RescheduleReceiver.class, this.payload);
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The default stage publishes payload as the view model's loading state.
                ResultKt.throwOnFailure(result);
                ((UserDataViewModel)this.flag).loadingState.setValue(this.payload);
                return unit;
            }
        }
    }

    /**
     * Sets every field at once; create uses it for stage 2 and for the default stage 15.
     */
    public ActionContinuation(Object flag, boolean payload, Continuation completion, int stage) {
        super(2, completion);
        this.stage = stage;
        this.flag = flag;
        this.payload = payload;
    }

    /**
     * Fixes stage at 3, so provider must be the FloatProvider that the stage 3 branch casts flag
     * to.
     */
    public ActionContinuation(boolean payload, FloatProvider provider, Continuation completion) {
        super(2, completion);
        this.stage = 3;
        this.payload = payload;
        this.flag = provider;
    }

    /**
     * Fixes stage at 1 and leaves flag null until create assigns the PreferenceStore argument.
     * Running invokeSuspend before that would throw NullPointerException at putBoolean.
     */
    public ActionContinuation(boolean payload, Continuation completion) {
        super(2, completion);
        this.stage = 1;
        this.payload = payload;
    }
}
