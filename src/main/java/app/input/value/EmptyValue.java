/*
 * AppEvent subtype that carries no data of its own.
 */
package app.input.value;

import app.events.AppEvent;

public final class EmptyValue extends AppEvent {
}
