package com.zalbetia.mxo.internal;

public final class StringDeclarationsKt {
  
  /**
   * Java string concatenation turns a null value or affix into the text "null".
   */
  public static final String postFix(final String value, final String p) { return value+ p; }
  public static final String preFix(final String value, final String p) { return p+ value; }
  public static final String preFixAndPostFix(final String value, final String p, final String p2) { return p+ value+ p2; }
}
