/*
 * Defines six mime values, JSON, TXT, HTML, XML, EXTERNAL and UNKNOWN; getEntries returns them in
 * that order, built once.
 */
package com.zalbetia.mxo.interactions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum containing possible mime type field values.
 */
public enum MXOMimeType {
  JSON,
  TXT,
  HTML,
  XML,
  EXTERNAL,
  UNKNOWN;

  private static final EnumEntries<MXOMimeType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<MXOMimeType> getEntries() {
    return $ENTRIES;
  }
}
