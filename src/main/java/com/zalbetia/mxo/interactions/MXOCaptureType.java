/*
 * Defines four capture types; getEntries returns them in declaration order from a list built once.
 */
package com.zalbetia.mxo.interactions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum containing possible capture types.
 */
public enum MXOCaptureType {
  ATTRIBUTE,
  /**
   * TEXT and VALUE share a line but are separate constants, with ordinals 1 and 2.
   */
  TEXT, VALUE,
  COOKIE;

  private static final EnumEntries<MXOCaptureType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<MXOCaptureType> getEntries() {
    return $ENTRIES;
  }
}
