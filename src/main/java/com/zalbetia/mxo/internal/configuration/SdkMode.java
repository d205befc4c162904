/*
 * Names six SDK modes, each with a fixed tag that getTag returns.
 */
package com.zalbetia.mxo.internal.configuration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SdkMode {
  RUNTIME,
  DESIGN_TIME_OFF,
  DESIGN_TIME_ON,
  PREVIEW_WORKS,
  PREVIEW_LIVE,
  PREVIEW_LAUNCHPAD;
  private static final EnumEntries<SdkMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
  /**
   * ordinal() is already set when field initializers run, giving "SdkMode-3" for PREVIEW_WORKS;
   * reordering the constants changes every later tag.
   */
  private final String tag = "SdkMode-"+this.ordinal();
  public static EnumEntries<SdkMode> getEntries(){
    return $ENTRIES;
  }
  public final String getTag(){
    return tag;
  }
}
