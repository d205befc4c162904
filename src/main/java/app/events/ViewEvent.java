/*
 * Abstract UiEvent subtype with no members, for view events to extend.
 */
package app.events;

public abstract class ViewEvent extends UiEvent {
}
