/*
 * Field-less FragmentEvent; handlers can tell it apart only by its class.
 */
package zendavo.ui;

import app.events.FragmentEvent;

public final class ScreenClosed extends FragmentEvent {
}
