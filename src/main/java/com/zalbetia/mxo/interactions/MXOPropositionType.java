/*
 * Defines two proposition types, PRODUCT and SERVICE; getEntries returns them in that order as a
 * list built once.
 */
package com.zalbetia.mxo.interactions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum containing possible proposition type values.
 */
public enum MXOPropositionType {
  PRODUCT,
  SERVICE;

  private static final EnumEntries<MXOPropositionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<MXOPropositionType> getEntries() {
    return $ENTRIES;
  }
}
