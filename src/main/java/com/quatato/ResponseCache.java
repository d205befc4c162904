package com.quatato;

import com.quatato.utils.QueueManager;

/*
 *  Caches the latest response object and type, and holds a reference to the queue manager.
 *  These values are not synchronized, so if they are read while a network function is
 *  running, they may be stale.
 */
    public class ResponseCache{
    private Object lastResponseObject = null;
    /**
     * -1 means no response type has been set yet.
     */
    private int lastResponseType = -1;
    private QueueManager queueManager;


    // Access to last received responseObject
    public Object getLastResponseObject() {
        return lastResponseObject;
    }

    public int getLastResponseType() {
        return lastResponseType;
    }

    // Store the latest responseObject
    public void setLastResponseObject(Object obj) {
        lastResponseObject = obj;

    }

    public void setLastResponseType(int type) {
        lastResponseType = type;
    }

    public void setQueueManager(QueueManager manager) {
        // A null manager keeps the current one.
        if (manager != null) {
            queueManager = manager;
        }
    }
}
