/*
 * Empty final subclass of AppEvent that adds no fields or behavior.
 */
package app.filter.operator;

import app.events.AppEvent;

public final class OperatorTouchHandler extends AppEvent {
}
