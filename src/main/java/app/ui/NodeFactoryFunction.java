/*
 * Factory callback that turns a list item into a ConditionalSuspender carrying the stored flags,
 * the two value suppliers and the action.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import r50.Function0;

public final class NodeFactoryFunction implements Function1 {
    public final boolean enabled;
    public final Function0 startValue;
    public final Function0 endValue;
    public final Function1 action;
    public final boolean cancelable;

    public NodeFactoryFunction(boolean enabled, Function0 startValue, Function0 endValue, Function1 action, boolean cancelable) {
        this.enabled = enabled;
        this.startValue = startValue;
        this.endValue = endValue;
        this.action = action;
        this.cancelable = cancelable;
    }

    /**
     * Builds a new ConditionalSuspender on every call; an argument that is not a ListItem throws
     * ClassCastException before anything is created.
     */
    @Override
    public final Object invoke(Object item) {
        ListItem listItem = (ListItem) item;
        return new ConditionalSuspender(this.enabled, this.startValue, this.endValue,
                listItem, this.action, this.cancelable);
    }
}
