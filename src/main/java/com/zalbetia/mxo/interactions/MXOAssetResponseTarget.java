/*
 * Defines four targets, IN_APP, EXTERNAL, CONTEXT and UNKNOWN; getEntries returns them in
 * declaration order from a list built once when the enum loads.
 */
package com.zalbetia.mxo.interactions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum containing possible asset response target types.
 */
public enum MXOAssetResponseTarget {
  IN_APP,
  EXTERNAL,
  CONTEXT,
  UNKNOWN;

  private static final EnumEntries<MXOAssetResponseTarget> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<MXOAssetResponseTarget> getEntries() {
    return $ENTRIES;
  }
}
