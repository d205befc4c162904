/*
 * Defines two modes, ADMIN and USER; getEntries returns them in that order as a list built once.
 */
package com.zalbetia.mxo.configuration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MXOMode {
  ADMIN,
  USER;

  private static final EnumEntries<MXOMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<MXOMode> getEntries() {
    return $ENTRIES;
  }
}
