/*
 * Defines three ServiceLocator.Key constants for phone configuration services, with a list of them
 * cached at class load.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyPhoneConfiguration implements ServiceLocator.Key {
  PHONE_CONFIGURATION_CONTEXT,
  PHONE_CONFIGURATION_STATE_BINDER,
  PHONE_CONFIGURATION_ACTIVITY_LIFECYCLE_STATE_BINDER;

  private static final EnumEntries<ServiceLocatorKeyPhoneConfiguration> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  /**
   * Order matches declaration order, so inserting a constant shifts the later entries and their
   * ordinals.
   */
  public static EnumEntries<ServiceLocatorKeyPhoneConfiguration> getEntries() {
    return $ENTRIES;
  }
}
