/*
 * Static factories for pointer input modifiers. pointerInput builds an unkeyed node around an
 * event handler, and pointerInputWithKey chains a keyed node onto an existing modifier. A shared
 * constant holds an empty Availability over the empty list.
 */
package app.pointer;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import collections.EmptyList;
import predicate.util.Modifier2;

public abstract class PointerInputModifiers {

    public static final Availability emptyPointerInputModifier = new Availability(EmptyList.INSTANCE, null);

    public static final PointerInputNode pointerInput(final PointerInputEventHandler pointerInputEventHandler) {
        return new PointerInputNode(null, null, null, pointerInputEventHandler);
    }

    public static final Modifier2 pointerInputWithKey(final Modifier2 modifier, final Object key, final PointerInputEventHandler pointerInputEventHandler) {
        // The key is stored on the new node, and the result is the given modifier followed by that
        // node.
        return modifier.then(new KeyedPointerInputNode(key, null, null, pointerInputEventHandler, 6));
    }
}
