/*
 * Wraps an action so that invoking it first sets the given state to enabled, then runs the action
 * and returns Unit. Every class id, including values outside 0 to 5, takes exactly these steps, so
 * the id does not change behaviour.
 */
package app.effects;

import core.Unit;

import functions.Function0;

import state.TextStyle;
import state.TextStyleImpl;

public final class EnableThenInvokeAction implements Function0 {
    public final int $r8$classId;
    public final Function0 action;
    public final TextStyle state;

    @Override
    public final Object invoke() {
        switch ($r8$classId) {
            case 0: {
                // The state must be a TextStyleImpl at run time; any other TextStyle makes invoke
                // throw ClassCastException before the action runs.
                TextStyleImpl listenerState = (TextStyleImpl) state;
                // Enabling comes before the action, so the action already sees the state enabled;
                // if the action throws, the state stays enabled.
                listenerState.setEnabled(true);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                TextStyleImpl listenerState = (TextStyleImpl) state;
                listenerState.setEnabled(true);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                TextStyleImpl listenerState = (TextStyleImpl) state;
                listenerState.setEnabled(true);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                TextStyleImpl listenerState = (TextStyleImpl) state;
                listenerState.setEnabled(true);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                TextStyleImpl listenerState = (TextStyleImpl) state;
                listenerState.setEnabled(true);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                TextStyleImpl listenerState = (TextStyleImpl) state;
                listenerState.setEnabled(true);
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                TextStyleImpl listenerState = (TextStyleImpl) state;
                listenerState.setEnabled(true);
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores the id, state and action as given; none of them is checked for null here.
     */
    public EnableThenInvokeAction(TextStyle usercentricsState, Function0 onEnabled, int i10) {
        this.$r8$classId = i10;
        this.state = usercentricsState;
        this.action = onEnabled;
    }
}
