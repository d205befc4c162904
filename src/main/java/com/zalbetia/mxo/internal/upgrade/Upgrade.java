package com.zalbetia.mxo.internal.upgrade;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Interface that describes the required method/s that enable upgrade operations
 * to be run on previously installed SDK versions.
 */

public interface Upgrade {

    /**
     * Invocation method for upgrading mechanism
     */
    public Object execute(Continuation<? super Unit> continuation);
}
