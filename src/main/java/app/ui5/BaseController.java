/*
 * Abstract base whose constructor gives each instance its own EventDispatcher with one observer
 * that forwards operator events back to that instance; subclasses supply getViewType.
 */
package app.ui5;

import app.events.EventDispatcher;
import app.filter.operator.OperatorFilterEventHandler;

public abstract class BaseController {
    public OperatorFilterEventHandler scope;
    public final EventDispatcher listeners;

    public BaseController() {
        listeners = new EventDispatcher();
        listeners.register(new LiveDataObserver(new OperatorEventForwarder(this), 0));
    }

    public abstract int getViewType();

    /**
     * Only null and "" count as blank; a string of spaces does not.
     */
    public boolean isBlank(String input) {
        return input == null || input.length() == 0;
    }

    public boolean accepts(BaseController other) {
        return false;
    }

    public boolean isSameContent(BaseController other) {
        return false;
    }
}
