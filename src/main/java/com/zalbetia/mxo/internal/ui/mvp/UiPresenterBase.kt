package com.zalbetia.mxo.internal.ui.mvp

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A base class for a presenter of a UI.
 * It provides [presenterScope] with no additional configuration to help with cleanup when the
 * presenter unbinds from the view.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class UiPresenterBase<T : UiView> protected constructor(
        protected val dispatchers: CoroutineDispatchers = CoroutineDispatchers,
        @Suppress("CanBeParameter") // Called by clients of base class
        val logger: Logger = Logger) :
        UiPresenter<T> {
    
    /**
     * The view is cleared in detach, before the scope is cancelled, so it is non-null only between
     * attach and detach.
     */
    var view: T? = null
        private set
    
    override fun attach(theView: T) {
        view = theView
    }
    
    override fun reattach() {}
    
    override fun detach() {
        // Any failure while cleaning up is logged instead of thrown, so detach never throws.
        runCatching {
            view = null
            uiLock.withLock {
                _uiScope?.cancel()
                _uiScope = null
            }
        }.onFailure { logger.error(it) }
    }
    
    /**
     * Applicable for attached view (using [view]) only.
     * The scope is cancelled when [detach] is called.
     */
    protected val presenterScope: CoroutineScope
        get() = uiLock.withLock {
            // Created lazily under the lock, so concurrent callers share one scope. Access after
            // detach creates a fresh scope.
            _uiScope ?: CoroutineScope(dispatchers.main).also { _uiScope = it }
        }
    
    // region Property encapsulation helpers
    private var _uiScope: CoroutineScope? = null
    /**
     * Guards every read and write of _uiScope.
     */
    private val uiLock = ReentrantLock()
    // endregion
}
