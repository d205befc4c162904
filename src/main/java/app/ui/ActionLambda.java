/*
 * Adapts a three-argument function call into a call to ActionRow.INSTANCE.show, passing the
 * captured flow, handler and enabled flag along with the Composer.
 */
package app.ui;

import app.coroutines2.Composer;
import app.ui4.SharedFlowHolder;
import functions.Function3;
import lang.Unit;

public final class ActionLambda implements Function3 {

    public final SharedFlowHolder flow;
    public final ActionHandler handler;
    public final boolean enabled;

    public ActionLambda(SharedFlowHolder flow, ActionHandler handler, boolean enabled) {
        this.flow = flow;
        this.handler = handler;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final Composer composer = (Composer)o2;
        ActionRow.INSTANCE.show(flow, null, handler, enabled, 0L, composer, 196608);
        return Unit.INSTANCE;
    }
}
