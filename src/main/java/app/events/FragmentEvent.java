/*
 * Abstract UiEvent subtype extended by the fragment start, stop and back-press events.
 */
package app.events;

public abstract class FragmentEvent extends UiEvent {
}
