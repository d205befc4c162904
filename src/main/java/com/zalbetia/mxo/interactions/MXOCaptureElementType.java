/*
 * Defines four element kinds, TEXT_FIELD, CHECKBOX_RADIO, DISPLAY_ELEM and DROP_DOWN; getEntries
 * returns them in that order from a list built once.
 */
package com.zalbetia.mxo.interactions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum containing possible capture element types.
 */
public enum MXOCaptureElementType {
  TEXT_FIELD,
  CHECKBOX_RADIO,
  DISPLAY_ELEM,
  DROP_DOWN;

  private static final EnumEntries<MXOCaptureElementType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<MXOCaptureElementType> getEntries() {
    return $ENTRIES;
  }
}
