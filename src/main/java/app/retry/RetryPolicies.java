package app.retry;

import c50.q_2;

import f40.b_2;

import app.util.AppHelpers;

public abstract class RetryPolicies {
    /**
     * One shared instance for all callers, wrapped by AppHelpers.synchronizedLazy around b_2(17).
     */
    public static final q_2 retryPolicy =
            AppHelpers.synchronizedLazy(
                    new b_2(17));
}
