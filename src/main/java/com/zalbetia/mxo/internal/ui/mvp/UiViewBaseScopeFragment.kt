package com.zalbetia.mxo.internal.ui.mvp

import com.zalbetia.mxo.internal.ui.binding.BindingScopeFragment
import com.zalbetia.mxo.internal.ui.binding.ViewBinding
import com.zalbetia.mxo.internal.ui.components.navigation.UIComponentNavigationEventReceiver
import com.zalbetia.mxo.internal.ui.logger

/**
 * A fragment to implement a view for a presenter.
 *
 * When [onResume] is called, the presenter is created, and when [onPause] is called,
 * the presenter is detached and destroyed.
 *
 * @param <T> the type of the presenter
 * @param <B> the type of the view binding for this fragment
 *
 */
abstract class UiViewBaseScopeFragment<V : UiView, T : UiPresenter<V>, B : ViewBinding> : 
    BindingScopeFragment<B>(), UIComponentNavigationEventReceiver {
    
    val presenter: T?
        get() = _presenter
    
    override fun onNavigateBackCompleted() {
        // Only reaches a presenter that exists, which is between onResume and onPause.
        presenter?.apply { reattach() }
    }
    
    override fun onPause() {
        super.onPause()
        runCatching {
            // Detaching first cancels the presenter's scope before the reference is dropped.
            // Failures are logged so onPause never throws.
            _presenter?.apply { detach() }
            _presenter = null
        }.onFailure {
            logger.error(it)
        }
    }
    
    override fun onResume() {
        super.onResume()
        runCatching {
            // A new presenter is built on every resume. A null result leaves the field null and
            // skips onPresenterCreated. If creation throws, the field keeps its previous value.
            val created = createPresenter()
            _presenter = created
            if (created != null) {
                onPresenterCreated(created)
            }
        }.onFailure {
            logger.error(it)
        }
    }
    
    // region Extensibility
    protected abstract fun createPresenter(): T?
    
    protected open fun onPresenterCreated(presenter: T) {}
    // endregion
    
    // region Property encapsulation helpers
    private var _presenter: T? = null
    // endregion
}
