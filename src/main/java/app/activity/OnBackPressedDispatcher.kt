package app.activity

import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.navigation.BackEventDispatcher
import app.navigation.BackInvokedInput

/**
 * onBackInvoked may be null, in which case the fallback does nothing.
 */
class OnBackPressedDispatcher(val onBackInvoked: Runnable?) {

    val callbackStack = OnBackPressedInput()
    val backInvokedHelper: BackEventDispatcher = BackEventDispatcher {
        onBackInvoked?.run()
    }

    init {
        // The callback stack is an input from construction on, so registered callbacks reach the
        // helper without further setup.
        backInvokedHelper.addInput(callbackStack)
    }

    /**
     * Adds the navigation handler of the given callback to the dispatcher, disabled at first,
     * and ties it to the lifecycle of [owner]. Nothing is added once the owner is destroyed.
     *
     * @param owner The [LifecycleOwner] the callback is bound to
     * @param onBackPressedCallback The callback to add to the dispatcher
     */
    fun register(
        owner: LifecycleOwner,
        onBackPressedCallback: OnValueChange
    ) {
        val lifecycle = owner.lifecycle
        // A destroyed owner never emits further lifecycle events, so nothing would ever remove the
        // handler. Registration is skipped.
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        val handler = onBackPressedCallback.createNavigationEventHandler(
            CallbackOwnerInfo(owner, onBackPressedCallback)
        )
        handler.setEnabled(false)
        BackEventDispatcher.addHandler(backInvokedHelper, handler)
        // Observes the lifecycle and is also handed to the callback as closeable, so both sides
        // can end the registration.
        val cancellable = LifecycleOnBackPressedCancellable(handler, this, lifecycle)
        lifecycle.addObserver(cancellable)
        onBackPressedCallback.addCloseable(cancellable)
    }

    /**
     * Adds the given platform dispatcher as input twice: with priority 0 at index 1
     * and with priority 1,000,000 at index 0.
     */
    fun dispatchOnBackPressed(dispatcher: OnBackInvokedDispatcher) {
        val invoker = BackInvokedInput(dispatcher, 0)
        // The second call inserts at index 0, ahead of the input added here.
        backInvokedHelper.addPrioritizedInput(invoker, 1)
        backInvokedHelper.addPrioritizedInput(BackInvokedInput(dispatcher, 1_000_000), 0)
    }
}
