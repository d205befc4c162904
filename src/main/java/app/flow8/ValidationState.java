/*
 * Three validation outcomes, VALIDATING, VALID and INVALID, also exposed as a cached EnumEntries
 * list.
 */
package app.flow8;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValidationState {
  VALIDATING,
  VALID,
  INVALID;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
