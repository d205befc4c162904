package com.quatato.android.domain.functional;

/**
 * Base implementation of a function. Functions allow the ability to perform lazy evaluations and future computations
 * @param <I> inputs to the function
 * @param <Z> the second inputs to the function
 * @param <T> the target to produce
 */
@SuppressWarnings("PMD")
public interface Function2<I, Z, T> {
    /**
     * Invokes the function
     */
    T invoke(I param1, Z param2);
}
