package app.retry;

import c50.q_2;

import f40.b_2;

import kotlin.LazyKt;

public abstract class RetryPolicies {
    /**
     * One shared instance for all callers, wrapped by LazyKt.lazy around b_2(17).
     */
    public static final q_2 retryPolicy =
            LazyKt.lazy(
                    new b_2(17));
}
