package com.zalbetia.mxo.internal.work;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Work execution manager interface
 * Access to the work operations it handles is also provided
 */

public interface WorkManager {

    /**
     * Enqueue a work request for execution
     * @return {@link WorkOperation} describing the request that has been enqueued for execution
     */
    public WorkOperation enqueue(WorkRequest request);

    /**
     * Retrieve the work operations handled by the manager instance that match the given filter
     */
    public Object filter(
        Function1<? super WorkOperation, Boolean> filter,
        Continuation<? super List<? extends WorkOperation>> continuation
    );
}
