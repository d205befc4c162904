/*
 * Abstract UiEvent subtype extended by the activity close, keyboard and back-press events.
 */
package app.events;

public abstract class AppEvent extends UiEvent {
}
