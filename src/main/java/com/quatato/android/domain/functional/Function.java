package com.quatato.android.domain.functional;

/**
 * Base implementation of a function. Functions allow the ability to perform lazy evaluations and future computations
 * @param <I> inputs to the function
 * @param <T> the target to produce
 */
@SuppressWarnings("PMD")
public interface Function<I, T> {
    /**
     * Only abstract method, so a lambda or method reference can implement it.
     */
    T invoke(I param);
}
