package com.zalbetia.mxo.internal.work;

import kotlin.coroutines.Continuation;

/**
 * Implementations perform one unit of work and report it through startWork.
 */
public interface Worker {

    /**
     * Performs the work and delivers its {@link WorkResult}
     */
    Object startWork(Continuation<? super WorkResult> continuation);
}
