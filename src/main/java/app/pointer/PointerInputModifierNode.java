/*
 * Per-node pointer input state: an event handler built around this node, an attached flag, and a
 * handler and scope that begin unset.
 */
package app.pointer;

import app.collector.PointerEventHandler;
import gesture.PointerScope;
import predicate.util.Element;

public final class PointerInputModifierNode implements Element {

    public final PointerEventHandler eventHandler = new PointerEventHandler(this);
    public boolean attached;
    public CloseClickListener handler;
    public PointerScope scope;
}
