package com.zalbetia.mxo.internal.work;

import com.zalbetia.mxo.internal.data.Entity;

import tr.m0_2;

import uq.f0_2;

import yq.d_2;

/**
 * Interface describing the minimum required method signatures
 * for implementing the basic unit of asynchronous processing
 * used by the {@link WorkManager}
 */

public interface WorkOperation extends Entity {

    /**
     * The tag attached to this operation
     */
    public Object getTag();

    /**
     * Updates the state of this operation
     */
    public void setStatus(WorkOperationState status);

    /**
     * The status of this operation
     */
    public m0_2 getStatus();

    /**
     * The priority of this work in relation to other work scheduled
     */
    public WorkPriority getPriority();

    /**
     * Performs the work of this operation
     */
    public Object doWork(d_2<? super f0_2> continuation);
}
