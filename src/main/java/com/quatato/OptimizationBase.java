package com.quatato;

public abstract class OptimizationBase {

    /**
     * Null until setNetworkAdapterLink is called, and subclasses must handle that.
     */
    protected NotificationResponseSender notificationResponseSender;

    /**
     * Sets the sender used for notification responses.
     */
    public void setNetworkAdapterLink(NotificationResponseSender controller) {
        notificationResponseSender = controller;
    }

}
