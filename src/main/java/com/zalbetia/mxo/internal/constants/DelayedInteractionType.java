/*
 * Defines two constants, INTERACTION and PROPERTIES; getEntries returns them in that order as a
 * list built once from values().
 */
package com.zalbetia.mxo.internal.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DelayedInteractionType {
  INTERACTION,
  PROPERTIES;

  private static final EnumEntries<DelayedInteractionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<DelayedInteractionType> getEntries() {
    return $ENTRIES;
  }
}
