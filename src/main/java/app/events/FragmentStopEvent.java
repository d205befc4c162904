/*
 * Fragment event with no fields, reachable through the shared INSTANCE constant.
 */
package app.events;

public final class FragmentStopEvent extends FragmentEvent {
    public static final FragmentStopEvent INSTANCE = new FragmentStopEvent();
}
