/*
 * Empty final subclass of ViewEvent that adds no fields or behavior.
 */
package app.filter.operator;

import app.events.ViewEvent;

public final class OperatorSectionDivider extends ViewEvent {
}
