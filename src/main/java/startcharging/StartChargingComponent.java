package startcharging;

/**
 * Marker type of the component that injects the start charging screen; it has no members.
 */
public interface StartChargingComponent {}
