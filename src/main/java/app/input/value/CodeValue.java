/*
 * AppEvent carrying a single string code set at construction.
 */
package app.input.value;

import app.events.AppEvent;

public final class CodeValue extends AppEvent {
    public final String code;

    public CodeValue(String code) {
        this.code = code;
    }

}
