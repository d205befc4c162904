/*
 * Gives fragments a coroutine scope on mainDispatcher with a SupervisorJob, so one failed child
 * does not cancel its siblings. onStart ensures an active scope exists, and onStop cancels and
 * clears it. The mainScope getter creates a scope if it is read while none exists.
 */
package com.zalbetia.mxo.internal.ui

import androidx.fragment.app.Fragment
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.plus

open class ScopeFragment protected constructor() : Fragment() {
    private var _mainScope: CoroutineScope? = null

    protected val mainScope: CoroutineScope
        get() {
            // Double-checked creation under the write lock, so concurrent first reads of the
            // getter build only one scope.
            if (_mainScope == null) {
                scopeLock.write {
                    if (_mainScope == null) {
                        _mainScope = CoroutineScope(mainDispatcher) + SupervisorJob()
                    }
                }
            }
            return requireNotNull(_mainScope)
        }

    private val scopeLock = ReentrantReadWriteLock()

    override fun onStart() {
        super.onStart()

        // A missing scope makes let return null, so this single != true test replaces both an
        // absent scope and a cancelled one.
        if (_mainScope?.let { it.isActive } != true) {
            _mainScope?.let { it.cancel() }
            _mainScope = CoroutineScope(mainDispatcher) + SupervisorJob()
        }
    }

    override fun onStop() {
        super.onStop()

        try {
            _mainScope?.let { it.cancel() }
            _mainScope = null
        } catch (throwable: Throwable) {
            logger.error(throwable)
        }
    }
}
