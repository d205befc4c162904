/*
 * AppEvent carrying one text string set at construction.
 */
package app.input.value;

import app.events.AppEvent;

public final class TextValue extends AppEvent {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }
}
