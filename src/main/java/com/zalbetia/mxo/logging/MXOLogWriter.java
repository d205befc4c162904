/*
 * Single callback that receives each log call's level, component, message and throwable.
 */
package com.zalbetia.mxo.logging;

public interface MXOLogWriter {

    public void log(MXOLogLevel level, MXOLogComponent component, String message, Throwable throwable);
}
