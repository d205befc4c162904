/*
 * Defines three ServiceLocator.Key constants for interaction map services, with a cached list of
 * them.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyInteractionMap implements ServiceLocator.Key {
  INTERACTION_MAP_HTTP_CLIENT,
  INTERACTION_MAP_REMOTE_SOURCE,
  INTERACTION_MAP_LOCAL_SOURCE;

  /**
   * Wraps values() once; getEntries then returns this same list on every call.
   */
  private static final EnumEntries<ServiceLocatorKeyInteractionMap> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ServiceLocatorKeyInteractionMap> getEntries() {
    return $ENTRIES;
  }
}
