package app.connection;

import app.charging5.ChargingUtils;

public abstract class LoginSupport {

    /**
     * Process-wide shared instances, created once when this class first loads.
     */
    public static final ChargingUtils cache = new ChargingUtils(3);
    public static final ConnectionState sharedState = new ConnectionState();

}
