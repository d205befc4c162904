/*
 * Field-less FragmentEvent; its class is all it carries to handlers.
 */
package zendavo.ui;

import app.events.FragmentEvent;

public final class ReauthenticateRequired extends FragmentEvent {
}
