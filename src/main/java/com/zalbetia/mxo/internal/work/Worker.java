package com.zalbetia.mxo.internal.work;

import yq.d_2;

/**
 * Implementations perform one unit of work and report it through startWork.
 */
public interface Worker {

    /**
     * Performs the work and delivers its {@link WorkResult}
     */
    Object startWork(d_2<? super WorkResult> continuation);
}
