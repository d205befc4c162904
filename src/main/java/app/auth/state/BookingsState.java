package app.auth.state;

/**
 * The state of the transactions (bookings) list: Loading, Success or AuthErrorState.
 */
public interface BookingsState {
}
