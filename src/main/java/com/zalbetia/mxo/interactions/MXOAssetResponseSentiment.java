/*
 * Defines four sentiments, POSITIVE, NEUTRAL, NEGATIVE and UNKNOWN; getEntries returns them in
 * that order as a list built once from values().
 */
package com.zalbetia.mxo.interactions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum containing possible asset response sentiment types.
 */
public enum MXOAssetResponseSentiment {
  POSITIVE,
  NEUTRAL,
  NEGATIVE,
  UNKNOWN;

  private static final EnumEntries<MXOAssetResponseSentiment> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<MXOAssetResponseSentiment> getEntries() {
    return $ENTRIES;
  }
}
