/*
 * Holds a vector of PointerHandler objects plus a pending-changes holder. It fans one event out to
 * every handler and later discards handlers that no longer track any pointer ids.
 */
package app.pointer;

import containers.MultiValueHolder;
import containers.PlugType;
import hittest.HitTestResult;
import passes.OnValueChange;
import vectors.MutableVector;

public class PointerHandlerRegistry {

    public final MultiValueHolder pendingChanges;
    public final MutableVector handlers;

    public PointerHandlerRegistry() {
        this.pendingChanges = new MultiValueHolder(10);
        // The vector starts on a 16-slot array, and only the first size entries are live.
        this.handlers = new MutableVector(new PointerHandler[16]);
    }

    public boolean dispatchToHandlers(PlugType event, OnValueChange pass,
                                      HitTestResult parentCoordinates, boolean isInObservedPass) {
        MutableVector handlers = this.handlers;
        Object[] array = handlers.content;
        int count = handlers.size;
        boolean result = false;
        for (int i = 0; i < count; i++) {
            PointerHandler pointerHandler = (PointerHandler) array[i];
            // The handler's dispatch is evaluated before result is checked, so every handler
            // receives the event even after one has returned true. The method returns true if at
            // least one handler did.
            if (!pointerHandler.dispatchToHandlers(event, pass, parentCoordinates, isInObservedPass) && !result) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    public void pruneEmptyHandlers(HitTestResult prunedPointerInputChangeIds) {
        MutableVector handlers = this.handlers;
        // Iterates from the end so that removeAt does not shift an unvisited handler into the slot
        // just checked.
        for (int i = handlers.size - 1; -1 < i; i--) {
            if (((PointerHandler) handlers.content[i]).pointerIds.size == 0) {
                handlers.removeAt(i);
            }
        }
    }
}
