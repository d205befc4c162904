/*
 * Properties callback for touchpoint requests that adds no behavior of its own. One constructor
 * creates it with no database id or user callback. The other supplies a database id for offline
 * cleanup.
 */
package com.quatato.responsehandlers;

import com.quatato.utils.NetworkErrorHandler;
import com.quatato.utils.QueueManager;

public class BaseTouchpointPropertiesCallback extends BasePropertiesCallback {

    public BaseTouchpointPropertiesCallback(String siteKey, QueueManager queueManager,
            NetworkErrorHandler runtimeApiErrorHandler, boolean needToRemove) {

        super(siteKey, queueManager, runtimeApiErrorHandler, needToRemove, null);
    }

    public BaseTouchpointPropertiesCallback(String siteKey, QueueManager queueManager,
            NetworkErrorHandler runtimeApiErrorHandler, long idInDB, boolean needToRemove) {
        super(siteKey, queueManager, runtimeApiErrorHandler, idInDB, needToRemove);
    }
}
