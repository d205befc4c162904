/*
 * Ties a disposable resource to remember callbacks. onRemembered builds it by passing a shared
 * scope to the factory, and onForgotten disposes of it and drops it.
 */
package app.coroutines2;

import kotlin.jvm.functions.Function1;

public final class DisposableRememberObserver implements RememberObserver {
    public final Function1 factory;
    public DisposableHandle disposable;

    public DisposableRememberObserver(Function1 factory) {
        super();

        this.factory = factory;
    }

    /**
     * Nothing needs cleanup here, because the disposable is created only in onRemembered.
     */
    @Override
    public final void onAbandoned() {
    }

    @Override
    public final void onForgotten() {
        DisposableHandle disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // Cleared even when already null, so a second onForgotten cannot dispose the same handle
        // twice.
        this.disposable = null;
    }

    @Override
    public final void onRemembered() {
        this.disposable = (DisposableHandle) this.factory.invoke(ComposeEffects.scope);
    }
}
