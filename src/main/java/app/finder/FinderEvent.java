/*
 * Abstract FragmentEvent subtype that every app.finder event class here extends.
 */
package app.finder;

import app.events.FragmentEvent;

public abstract class FinderEvent extends FragmentEvent {
}
