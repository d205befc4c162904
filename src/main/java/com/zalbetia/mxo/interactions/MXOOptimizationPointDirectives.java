/*
 * Defines three directives, REPLACE, BEFORE and AFTER; getEntries returns them in that order as a
 * list built once from values().
 */
package com.zalbetia.mxo.interactions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Optimization points display directives.
 */
public enum MXOOptimizationPointDirectives {
  REPLACE,
  BEFORE,
  AFTER;

  private static final EnumEntries<MXOOptimizationPointDirectives> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<MXOOptimizationPointDirectives> getEntries() {
    return $ENTRIES;
  }
}
