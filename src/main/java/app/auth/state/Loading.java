/*
 * Loading variant of BookingsState, with one shared instance for reuse.
 */
package app.auth.state;

public final class Loading implements BookingsState {

    public static final Loading instance = new Loading();

    public Loading() {
    }
}
