/*
 * Pointer input handler that does nothing: invoke returns Unit at once for any scope without
 * suspending. Two shared instances exist, differing only in kind, which invoke never reads.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.continuation.Continuation2;
import app.lang.Unit;
import app.pointer.PointerInputScope;

public final class EmptyPointerInputHandler implements PointerInputEventHandler {

    public static final EmptyPointerInputHandler instance;
    public static final EmptyPointerInputHandler alternateInstance;
    public final int kind;

    @Override
    public final Object invoke(PointerInputScope scope, Continuation2 continuation) {
        return Unit.INSTANCE;
    }

    public EmptyPointerInputHandler(int kind) {
        this.kind = kind;
    }

    static {
        instance = new EmptyPointerInputHandler(0);
        alternateInstance = new EmptyPointerInputHandler(1);
    }
}
