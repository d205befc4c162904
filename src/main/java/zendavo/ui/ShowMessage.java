/*
 * FragmentEvent carrying one message string, fixed when it is constructed.
 */
package zendavo.ui;

import app.events.FragmentEvent;

public final class ShowMessage extends FragmentEvent {
    public final String message;

    public ShowMessage(String message) {
        this.message = message;
    }
}
