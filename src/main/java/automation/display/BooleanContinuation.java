/*
 * Holds seven suspend lambdas that each take a Boolean and return it boxed: kinds 0 to 5 return
 * the flag unchanged and kind 6 returns its negation. create unboxes the argument into a new
 * instance of the same kind, and invoke reboxes it and runs that instance's invokeSuspend. Nothing
 * outside the instance is read or written.
 */
package automation.display;

// Several boolean suspend lambdas share this class; kind selects which body runs.
public final class BooleanContinuation extends j50.i_2 implements r50.d_2 {
    /**
     * The flag bound by create, stored unboxed on the copy that create returns.
     */
    public boolean value;
    /**
     * Chosen at construction; create copies kinds 0 to 5 as they are and maps every other value to
     * 6.
     */
    public final int kind;

    /**
     * create always passes an arity of 2, matching invoke's argument and continuation.
     */
    public BooleanContinuation(int arity, int kind, h50.d_2 continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final h50.d_2 create(Object obj, h50.d_2 continuation) {
        // Unboxing here means a null or non-Boolean argument throws before any instance is built.
        boolean flag = ((Boolean) obj).booleanValue();
        switch (this.kind) {
            case 0: {
                BooleanContinuation lambda = new BooleanContinuation(2, 0, continuation);
                lambda.value = flag;
                return lambda;
            }
            case 1: {
                BooleanContinuation lambda = new BooleanContinuation(2, 1, continuation);
                lambda.value = flag;
                return lambda;
            }
            case 2: {
                BooleanContinuation lambda = new BooleanContinuation(2, 2, continuation);
                lambda.value = flag;
                return lambda;
            }
            case 3: {
                BooleanContinuation lambda = new BooleanContinuation(2, 3, continuation);
                lambda.value = flag;
                return lambda;
            }
            case 4: {
                BooleanContinuation lambda = new BooleanContinuation(2, 4, continuation);
                lambda.value = flag;
                return lambda;
            }
            case 5: {
                BooleanContinuation lambda = new BooleanContinuation(2, 5, continuation);
                lambda.value = flag;
                return lambda;
            }
            // Any kind above 5 or below 0 lands here and becomes kind 6, the negating body.
            default: {
                BooleanContinuation lambda = new BooleanContinuation(2, 6, continuation);
                lambda.value = flag;
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // The flag is unboxed and then reboxed with Boolean.valueOf, which returns the shared TRUE
        // or FALSE constants, so create receives an equal Boolean.
        boolean flag = ((Boolean) obj).booleanValue();
        h50.d_2 continuation = (h50.d_2) completion;
        // All branches make the same call; the kind only takes effect later, in the copy's
        // invokeSuspend.
        switch (this.kind) {
            case 0:
                return ((BooleanContinuation) create(Boolean.valueOf(flag), continuation)).invokeSuspend(c50.f0_2.a);
            case 1:
                return ((BooleanContinuation) create(Boolean.valueOf(flag), continuation)).invokeSuspend(c50.f0_2.a);
            case 2:
                return ((BooleanContinuation) create(Boolean.valueOf(flag), continuation)).invokeSuspend(c50.f0_2.a);
            case 3:
                return ((BooleanContinuation) create(Boolean.valueOf(flag), continuation)).invokeSuspend(c50.f0_2.a);
            case 4:
                return ((BooleanContinuation) create(Boolean.valueOf(flag), continuation)).invokeSuspend(c50.f0_2.a);
            case 5:
                return ((BooleanContinuation) create(Boolean.valueOf(flag), continuation)).invokeSuspend(c50.f0_2.a);
            default:
                return ((BooleanContinuation) create(Boolean.valueOf(flag), continuation)).invokeSuspend(c50.f0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Each body reads the bound flag first, so the value returned depends only on that flag
        // and the kind.
        switch (this.kind) {
            case 0: {
                boolean flag = this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                return Boolean.valueOf(flag);
            }
            case 1: {
                boolean flag = this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                return Boolean.valueOf(flag);
            }
            case 2: {
                boolean flag = this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                return Boolean.valueOf(flag);
            }
            case 3: {
                boolean flag = this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                return Boolean.valueOf(flag);
            }
            case 4: {
                boolean flag = this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                return Boolean.valueOf(flag);
            }
            case 5: {
                boolean flag = this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                return Boolean.valueOf(flag);
            }
            // Negates the flag: a bound true yields Boolean.FALSE and a bound false yields
            // Boolean.TRUE. Reached by kind 6 and by any other kind outside 0 to 5.
            default: {
                boolean flag = this.value;
                i50.a_2 suspended = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                return Boolean.valueOf(!flag);
            }
        }
    }
}
