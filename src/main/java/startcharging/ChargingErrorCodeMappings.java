/*
 * Precomputes an ordinal-indexed array so a switch over ChargingErrorCode can branch on case
 * numbers 1 to 3.
 */
package startcharging;

import errors.ChargingErrorCode;

/* Ordinal lookup table for switches over ChargingErrorCode. */
public abstract class ChargingErrorCodeMappings {
  public static final int[] $SwitchMap$errors$ChargingErrorCode;

  static {
    // The array is sized to every constant, and unmapped ordinals stay 0, which lands on the
    // switch default. A NoSuchFieldError leaves that one constant unmapped instead of failing
    // class initialization.
    int[] mapping = new int[ChargingErrorCode.values().length];
    try {
      mapping[ChargingErrorCode.CHARGING_EVSE_ALREADY_IN_USE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ChargingErrorCode.CHARGING_EVSE_NO_EV_CONNECTED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ChargingErrorCode.CHARGING_EVSE_COMMUNICATION_FAILED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$errors$ChargingErrorCode = mapping;
  }
}
