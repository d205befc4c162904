package startcharging;

/* Singleton states emitted through the view model's status flow. */
public final class StartChargingState implements StartChargingEvent {
  /**
   * Each constant is a distinct instance with no fields, so observers can tell states apart only
   * by identity.
   */
  public static final StartChargingState TIMED_OUT = new StartChargingState();
  public static final StartChargingState AUTOSTART_DISABLED = new StartChargingState();
  /**
   * IDLE through STATE_L carry no data; the only information they give is which one is emitted.
   */
  public static final StartChargingState IDLE = new StartChargingState();
  public static final StartChargingState LOADING = new StartChargingState();
  public static final StartChargingState STARTED = new StartChargingState();
  public static final StartChargingState ACCESS_MANAGEMENT = new StartChargingState();
  public static final StartChargingState COLLAPSED = new StartChargingState();
  public static final StartChargingState STATE_H = new StartChargingState();
  public static final StartChargingState STATE_I = new StartChargingState();
  public static final StartChargingState STATE_J = new StartChargingState();
  public static final StartChargingState STATE_K = new StartChargingState();
  public static final StartChargingState STATE_L = new StartChargingState();
}
