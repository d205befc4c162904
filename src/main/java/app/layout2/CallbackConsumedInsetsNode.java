/*
 * Passes the incoming insets to the callback block and returns them unchanged, so this node
 * observes the insets without consuming any more of them.
 */
package app.layout2;

import kotlin.jvm.functions.Function1;

public final class CallbackConsumedInsetsNode extends ConsumedInsetsNodeBase {
    public Function1 block;

    @Override // app.layout2.ConsumedInsetsNodeBase
    public final InsetsSide consume(InsetsSide insetsSide) {
        this.block.invoke(insetsSide);
        return insetsSide;
    }
}
