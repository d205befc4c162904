/*
 * Suspending accessors for admin settings: whether logging is on and which directory log files go
 * to. Each takes a Continuation and returns Object.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public abstract interface AdminConfigSettings
{
  public abstract Object getLogFileDirectory(Continuation<? super String> continuation);
  
  public abstract Object isLoggingEnabled(Continuation<? super Boolean> continuation);
  
  public abstract Object setLogFileDirectory(String directory, Continuation<? super Unit> continuation);
  
  public abstract Object setLoggingEnabled(boolean enabled, Continuation<? super Unit> continuation);
}
