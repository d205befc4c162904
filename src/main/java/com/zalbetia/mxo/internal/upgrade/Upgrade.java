package com.zalbetia.mxo.internal.upgrade;

import uq.f0_2;

import yq.d_2;

/**
 * Interface that describes the required method/s that enable upgrade operations
 * to be run on previously installed SDK versions.
 */

public interface Upgrade {

    /**
     * Invocation method for upgrading mechanism
     */
    public Object execute(d_2<? super f0_2> continuation);
}
