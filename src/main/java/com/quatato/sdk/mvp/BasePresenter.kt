package com.quatato.sdk.mvp

import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.logging.Logger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A base implementation of [UiPresenter] that sets up coroutine handling via [CoroutineScope]
 * that is tied to presenter lifecycle / attaching / detaching of the view
 *
 * NOTE: Try to avoid using this dispatch scope if possible and instead tie coroutines to whatever
 * scope is being used by calling code, so that Jobs will be canceled when calling code terminates
 */
internal abstract class BasePresenter<T : UiView>(
    protected val logger: Logger = Logger,
    protected val dispatchers: CoroutineDispatchers = CoroutineDispatchers
) : UiPresenter<T> {

    /**
     * Guards _uiScope so creation in getPresenterScope and cancellation in detach cannot
     * interleave.
     */
    private val uiLock: ReentrantLock = ReentrantLock()
    private var _uiScope: CoroutineScope? = null

    var view: T? = null
        private set

    override fun attach(theView: T) {
        view = theView
    }

    /**
     * Errors are logged, not thrown, so detaching never fails the caller.
     */
    override fun detach() {
        try {
            view = null
            uiLock.withLock {
                // Cancels every coroutine launched from getPresenterScope since the last attach.
                _uiScope?.let { it.cancel() }
                _uiScope = null
            }
        } catch (e: Throwable) {
            logger.error(e)
        }
    }

    /**
     * Builds the scope on first use and caches it; after detach the next call builds a fresh one,
     * so it is never a cancelled scope.
     */
    protected fun getPresenterScope(): CoroutineScope = uiLock.withLock {
        (_uiScope ?: CoroutineScope(dispatchers.main))
            .also {
                if (_uiScope == null) {
                    _uiScope = it
                }
            }
    }
}
