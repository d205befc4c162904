/*
 * Concrete FragmentEvent subclass with only a public no-argument constructor.
 */
package app.ui.fragment;

import app.events.FragmentEvent;

public final class HiltSimpleFragment extends FragmentEvent {

    public HiltSimpleFragment() {
    }
}
