/*
 * Defines five ServiceLocator.Key constants for legacy services and a list of them cached at class
 * load.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyLegacy implements ServiceLocator.Key {
  LEGACY_MXO_CONTEXT,
  LEGACY_INTERACTIONS_RUNTIME_WEB_CACHE,
  LEGACY_ONSCREEN_INTERACTIONS_MANAGER,
  LEGACY_ONSCREEN_INTERACTIONS,
  LEGACY_ALL_INTERACTIONS;

  private static final EnumEntries<ServiceLocatorKeyLegacy> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  /**
   * Returns the shared list, in declaration order, without copying.
   */
  public static EnumEntries<ServiceLocatorKeyLegacy> getEntries() {
    return $ENTRIES;
  }
}
