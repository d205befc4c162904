/*
 * Single shared FragmentEvent with no data, reached through INSTANCE.
 */
package zendavo.ui;

import app.events.FragmentEvent;

public final class NoOp extends FragmentEvent {
    public static final NoOp INSTANCE = new NoOp();
}
