/*
 * FragmentEvent subtype with no state, declared without members.
 */
package fragment;

import app.events.FragmentEvent;

public final class TariffUnavailableEvent extends FragmentEvent {
}
