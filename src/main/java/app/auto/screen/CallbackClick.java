/*
 * Click listener for a car app screen that runs its stored callback when pressed; both branches of
 * the switch on kind call the same retryHandler, so kind does not change what happens.
 */
package app.auto.screen;

import androidx.car.app.model.OnClickListener;

public final class CallbackClick implements OnClickListener {
    public final int kind;
    public final r50.a_2 retryHandler;

    public CallbackClick(int i, r50.a_2 retryHandler) {
        this.kind = i;
        this.retryHandler = retryHandler;
    }

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        switch (this.kind) {
            case 0:
                this.retryHandler.invoke();
                return;
            default:
                this.retryHandler.invoke();
                return;
        }
    }
}
