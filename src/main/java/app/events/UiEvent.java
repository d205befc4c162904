package app.events;

/**
 * Root of the events a view model sends to its screen (ColorSkinViewModel.sendEvent). Activities
 * handle AppEvents, fragments FragmentEvents; ViewEvents and plain UiEvents go to the screen's own
 * handler.
 */
public abstract class UiEvent {
}
