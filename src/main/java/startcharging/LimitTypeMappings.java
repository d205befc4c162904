/*
 * Maps LimitType ordinals to case numbers TARIFF 1, GLOBAL_MAX 2 and GLOBAL_MIN 3; any other
 * constant reads 0.
 */
package startcharging;

import limits.LimitType;

/* Ordinal lookup table for switches over LimitType. */
public abstract class LimitTypeMappings {
  public static final int[] $SwitchMap$limits$LimitType;

  static {
    // A constant missing at runtime raises NoSuchFieldError, and only that entry is skipped.
    int[] mapping = new int[LimitType.values().length];
    try {
      mapping[LimitType.TARIFF.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[LimitType.GLOBAL_MAX.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[LimitType.GLOBAL_MIN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$limits$LimitType = mapping;
  }
}
