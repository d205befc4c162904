package com.quatato.android.infrastructure.features.adminconfig;

import kotlin.coroutines.Continuation;

import yp.v_2;

/**
 * Admin logging settings; every accessor completes through the Continuation passed as its last
 * argument.
 */
public interface AdminConfigPreferences {

  /**
   * Sets the value for the logging preference.
   */
  Object setLoggingEnabled(boolean isLoggingEnabled, Continuation<? super v_2> cont);

  /**
   * Returns the value for the logging preference.
   */
  Object isLoggingEnabled(Continuation<? super Boolean> cont);

  /**
   * Sets the value for the Log File Directory.
   */
  Object setLogFileDirectory(String logFileDirectory, Continuation<? super v_2> cont);

  /**
   * Returns the value of the Log File Directory.
   */
  Object getLogFileDirectory(Continuation<? super String> cont);

}
