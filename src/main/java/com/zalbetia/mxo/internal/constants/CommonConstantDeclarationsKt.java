package com.zalbetia.mxo.internal.constants;

/**
 * Current SDK version.
 */
public final class CommonConstantDeclarationsKt {
  /**
   * This must match the value returned by ZalbetiaMXO getVersion.
   */
  public static final String SDK_VERSION = "2.0.0";
}
