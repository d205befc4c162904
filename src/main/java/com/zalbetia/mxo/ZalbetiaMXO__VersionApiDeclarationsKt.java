/*
 * Holds the fixed version text "2.0.0", which getVersion returns unchanged.
 */
package com.zalbetia.mxo;

final class ZalbetiaMXO__VersionApiDeclarationsKt {
  
  private static final String mxoVersion = "2.0.0";
  
  /**
   * Version string.
   */
  public static final String getVersion() {
    return mxoVersion;
  }
}
