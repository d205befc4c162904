package com.zalbetia.mxo.internal.work;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Component interface describing a method used to process a {@link WorkOperation}
 */

public interface WorkProcessor {

    /**
     * Processes the given operation; completion is delivered through the continuation argument.
     */
    public Object process(WorkOperation operation, Continuation<? super Unit> continuation);
}
