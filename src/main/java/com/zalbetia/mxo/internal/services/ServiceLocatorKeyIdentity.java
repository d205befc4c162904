/*
 * Defines seven ServiceLocator.Key constants for identity services, exposed as a list cached at
 * class load.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyIdentity implements ServiceLocator.Key {
  IDENTITY_TID_DATA_SOURCE,
  IDENTITY_TRANSFER_URI_GENERATOR,
  IDENTITY_TRANSFER_URL_CALL_HANDLER,
  IDENTITY_TRANSFER_INTENT_CALL_HANDLER,
  IDENTITY_TRANSFER_ACTIVITY_RESULT_CONTRACT_HANDLER,
  IDENTITY_TRANSFER_INCLUDE_EXCLUDE,
  IDENTITY_TRANSFER_DEEP_LINK_HANDLER;

  /**
   * Entries follow declaration order, so reordering the constants changes both this list and each
   * ordinal.
   */
  private static final EnumEntries<ServiceLocatorKeyIdentity> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ServiceLocatorKeyIdentity> getEntries() {
    return $ENTRIES;
  }
}
