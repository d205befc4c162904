/*
 * A pointer input handler that does nothing: invoke ignores its scope and continuation and returns
 * Unit at once, so it never suspends, and the one shared INSTANCE serves every use.
 */
package app.slider;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyPointerHandler implements PointerInputEventHandler {
    public static final EmptyPointerHandler INSTANCE = new EmptyPointerHandler();
    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation){
        return Unit.INSTANCE;
    }
}
