package com.zalbetia.mxo.internal.designtime.adminconfig;

import uq.f0_2;

import yq.d_2;

/**
 * Reads and writes the logging switch and the folder where log files go.
 */
public abstract interface AdminConfigSettings
{
  public abstract Object getLogFileDirectory(d_2<? super String> continuation);
  
  public abstract Object isLoggingEnabled(d_2<? super Boolean> continuation);
  
  public abstract Object setLogFileDirectory(String directory, d_2<? super f0_2> continuation);
  
  public abstract Object setLoggingEnabled(boolean enabled, d_2<? super f0_2> continuation);
}
