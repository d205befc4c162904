package com.zalbetia.mxo.internal.work;

import uq.f0_2;

import yq.d_2;

/**
 * Component interface describing a method used to process a {@link WorkOperation}
 */

public interface WorkProcessor {

    /**
     * Processes the given operation; completion is delivered through the continuation argument.
     */
    public Object process(WorkOperation operation, d_2<? super f0_2> continuation);
}
