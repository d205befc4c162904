/*
 * Packs eleven suspend lambdas into one class. create makes a fresh instance of the same kind
 * bound to one argument, invoke casts the argument to the type that kind reads and runs the new
 * instance's invokeSuspend, and invokeSuspend switches on kind again to pick a body. Eight bodies
 * are predicates that yield a boxed Boolean about the bound value. Kinds 2, 7 and 8 instead write
 * the theme state, log a line or reset a switch fraction, and yield the unit value. The only state
 * outside an instance is the static ThemeStore state and the logger touched by kinds 2 and 7.
 */
package app.coroutines2;

import app.flow2.LoadResult;
import app.flow2.LoadResultPending;
import app.flow3.FlowEvent;
import app.flow3.FlowEventError;
import app.session2.ThemeColors;
import app.session2.ThemeStore;
import app.ui.SwitchWrapper;
import automation.ScheduleState;
import app.version5.ReleaseChannel;
import logging.AppLogger;
import message.ActiveMessage;
import operation.OperationResult;
import partner.PrineNo;

// Several suspend lambdas share this class; kind selects which body runs.
public final class CoroutineLambda extends j50.i_2 implements r50.d_2 {
    /**
     * Argument captured by create; its type depends on kind, e.g. ThemeColors for kind 2 and
     * PrineNo for kind 7.
     */
    public Object value;
    /**
     * Picks the body in all three methods. It is set once in the constructor and passed unchanged
     * to each instance create builds, except that out-of-range kinds become 10.
     */
    public final int kind;

    /**
     * create always passes an arity of 2, matching invoke's two parameters: the bound argument and
     * the continuation.
     */
    public CoroutineLambda(int arity, int kind, h50.d_2 continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final h50.d_2 create(Object obj, h50.d_2 continuation) {
        switch (this.kind) {
            case 0: {
                CoroutineLambda lambda = new CoroutineLambda(2, 0, continuation);
                lambda.value = obj;
                return lambda;
            }
            case 1: {
                CoroutineLambda lambda = new CoroutineLambda(2, 1, continuation);
                lambda.value = obj;
                return lambda;
            }
            case 2: {
                CoroutineLambda lambda = new CoroutineLambda(2, 2, continuation);
                lambda.value = obj;
                return lambda;
            }
            case 3: {
                CoroutineLambda lambda = new CoroutineLambda(2, 3, continuation);
                lambda.value = obj;
                return lambda;
            }
            case 4: {
                CoroutineLambda lambda = new CoroutineLambda(2, 4, continuation);
                lambda.value = obj;
                return lambda;
            }
            case 5: {
                CoroutineLambda lambda = new CoroutineLambda(2, 5, continuation);
                lambda.value = obj;
                return lambda;
            }
            case 6: {
                CoroutineLambda lambda = new CoroutineLambda(2, 6, continuation);
                lambda.value = obj;
                return lambda;
            }
            case 7: {
                CoroutineLambda lambda = new CoroutineLambda(2, 7, continuation);
                lambda.value = obj;
                return lambda;
            }
            case 8: {
                CoroutineLambda lambda = new CoroutineLambda(2, 8, continuation);
                lambda.value = obj;
                return lambda;
            }
            case 9: {
                CoroutineLambda lambda = new CoroutineLambda(2, 9, continuation);
                lambda.value = obj;
                return lambda;
            }
            default: {
                CoroutineLambda lambda = new CoroutineLambda(2, 10, continuation);
                lambda.value = obj;
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a PositionTracker. An argument of another type fails with
                // ClassCastException here, before create or any body runs, and the same holds for
                // each cast below.
                return ((CoroutineLambda) create((PositionTracker) obj, (h50.d_2) continuation)).invokeSuspend(c50.f0_2.a);
            case 1:
                return ((CoroutineLambda) create((LoadResult) obj, (h50.d_2) continuation)).invokeSuspend(c50.f0_2.a);
            // Kinds 2, 7 and 8 drop invokeSuspend's result and hand back the unit value
            // themselves; the remaining kinds return invokeSuspend's boxed Boolean unchanged.
            case 2: {
                CoroutineLambda lambda = (CoroutineLambda) create((ThemeColors) obj, (h50.d_2) continuation);
                c50.f0_2 unit = c50.f0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3:
                return ((CoroutineLambda) create((FlowEvent) obj, (h50.d_2) continuation)).invokeSuspend(c50.f0_2.a);
            case 4:
                return ((CoroutineLambda) create((OperationResult) obj, (h50.d_2) continuation)).invokeSuspend(c50.f0_2.a);
            case 5:
                return ((CoroutineLambda) create((OperationResult) obj, (h50.d_2) continuation)).invokeSuspend(c50.f0_2.a);
            case 6:
                return ((CoroutineLambda) create((ScheduleState) obj, (h50.d_2) continuation)).invokeSuspend(c50.f0_2.a);
            case 7: {
                CoroutineLambda lambda = (CoroutineLambda) create((PrineNo) obj, (h50.d_2) continuation);
                c50.f0_2 unit = c50.f0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                CoroutineLambda lambda = (CoroutineLambda) create((SwitchWrapper) obj, (h50.d_2) continuation);
                c50.f0_2 unit = c50.f0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 9:
                return ((CoroutineLambda) create((ActiveMessage) obj, (h50.d_2) continuation)).invokeSuspend(c50.f0_2.a);
            default:
                return ((CoroutineLambda) create((ReleaseChannel) obj, (h50.d_2) continuation)).invokeSuspend(c50.f0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Shared return value for the side-effect kinds 2, 7 and 8.
        c50.f0_2 unit = c50.f0_2.a;
        switch (this.kind) {
            case 0: {
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // Identity comparison on the enum constant, so a null tracker yields false instead
                // of throwing.
                return ((PositionTracker) this.value) == PositionTracker.ShutDown;
            }
            case 1: {
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // instanceof is false for null, so a null result counts as no longer pending and
                // yields true.
                return !(((LoadResult) this.value) instanceof LoadResultPending);
            }
            case 2: {
                ThemeColors themeColors = (ThemeColors) this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // Writes the captured colors into the static ThemeStore state, where any reader of
                // that state sees them.
                ThemeStore.themeState.setValue(themeColors);
                return unit;
            }
            case 3: {
                FlowEvent event = (FlowEvent) this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // Any event that is not a FlowEventError passes, a null event included.
                return !(event instanceof FlowEventError);
            }
            case 4: {
                OperationResult result = (OperationResult) this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // Only SUCCESS passes here, while kind 5 accepts every result except NONE, so a
                // null result yields false here but true there.
                return result == OperationResult.SUCCESS;
            }
            case 5: {
                OperationResult result = (OperationResult) this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                return result != OperationResult.NONE;
            }
            case 6: {
                ScheduleState state = (ScheduleState) this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // Only RESTORED passes; a null state yields false.
                return state == ScheduleState.RESTORED;
            }
            case 7: {
                PrineNo prineNo = (PrineNo) this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // String concatenation prints the partner value's toString, or "null" when none
                // was bound.
                AppLogger.instance.log("Current Partner Flow: " + prineNo);
                return unit;
            }
            // Resets the wrapper's fraction to 0 on every run; a null wrapper throws
            // NullPointerException at that call.
            case 8: {
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                ((SwitchWrapper) this.value).setFraction(0.0f);
                return unit;
            }
            case 9: {
                ActiveMessage message = (ActiveMessage) this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // Passes exactly when a message was bound; unlike the other predicates it tests
                // presence, not the message's content.
                return message != null;
            }
            // Handles kind 10 and, through create's default, every kind outside 0 to 9.
            default: {
                ReleaseChannel channel = (ReleaseChannel) this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // Any channel other than LOCAL passes, a null channel included.
                return channel != ReleaseChannel.LOCAL;
            }
        }
    }
}
