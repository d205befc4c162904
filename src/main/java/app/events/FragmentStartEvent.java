/*
 * Fragment event with no fields, reachable through the shared INSTANCE constant.
 */
package app.events;

public final class FragmentStartEvent extends FragmentEvent {
    public static final FragmentStartEvent INSTANCE = new FragmentStartEvent();
}
