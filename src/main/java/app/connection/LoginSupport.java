package app.connection;

public abstract class LoginSupport {

    /**
     * Process-wide shared instances, created once when this class first loads.
     */
    public static final SessionTokenCache cache = new SessionTokenCache();
    public static final ConnectionState sharedState = new ConnectionState();

    /**
     * The current login state of the shared state.
     */
    public static LoginState current() {
        return sharedState.getLoginState();
    }

}
