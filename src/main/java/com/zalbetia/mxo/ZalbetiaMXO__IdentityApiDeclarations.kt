/*
 * Gives callers the raw TID and a way to clear it, with both calls sharing one ReentrantLock so a
 * read and a clear never overlap. Each function first checks the disabled flag, then finds the
 * state store through the service locator, falling back to the empty store when no locator is set
 * or the located object is not a Store. An MXOException is logged through the log extension and
 * any other Throwable through logger.error. A failure is rethrown only when the caller passes
 * rethrow = true.
 */
@file:JvmName("ZalbetiaMXO")
@file:JvmMultifileClass

package com.zalbetia.mxo

import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.identity.IdentityAction
import com.zalbetia.mxo.internal.identity.selectIdentityTidRaw
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.StoreDispatcher
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Serializes reading and clearing of the tid.
 */
private val lock = ReentrantLock()

/**
 * Removes the TID from MXO.
 *
 * @param rethrow allows consumers to opt into an `unrecoverable` [MXOException], otherwise the error is ignored and logged.
 * @throws MXOException.
 */
@JvmOverloads
public fun clearTid(rethrow: Boolean = false) {
    try {
        // This check throws IllegalArgumentException, not MXOException, so it reaches the
        // Throwable branch and is logged through logger.error.
        if (MXODisabled.getIsDisabled()) {
            throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
        }

        // The lock covers both the store lookup and the dispatch, so a concurrent getTid waits
        // until the dispatch call has returned.
        lock.withLock {
            val dispatcher: StoreDispatcher = ServiceLocator.instance
                ?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
                ?: Store.EMPTY_STORE

            dispatcher
                .dispatch(IdentityAction.IdentityClearUserProfile)
        }
    } catch (mxoException: MXOException) {
        val logger: Logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.log(mxoException)

        // With rethrow false the error is only logged, and clearTid returns normally.
        if (rethrow) {
            throw mxoException
        }
    } catch (unknownException: Throwable) {
        val logger: Logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(unknownException)

        if (rethrow) {
            throw unknownException
        }
    }
}

/**
 * Returns the TID from MXO, or an empty string if there is none.
 *
 * @param rethrow allows consumers to opt into an `unrecoverable` [MXOException], otherwise the error is ignored and logged.
 * @throws MXOException.
 */
@JvmOverloads
public fun getTid(rethrow: Boolean = false): String {
    try {
        if (MXODisabled.getIsDisabled()) {
            throw IllegalArgumentException("MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing.")
        }

        // withLock returns the block's value, so the TID is read and returned while the lock is
        // held, and the lock is released afterwards.
        return lock.withLock {
            val store: Store<QuatatoState> = ServiceLocator.instance
                ?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
                ?: Store.EMPTY_STORE

            // A missing TID becomes "", the same value the error path returns, so an absent TID
            // and a logged failure look alike to the caller.
            selectIdentityTidRaw.invoke(store.state)
                ?: ""
        }
    } catch (mxoException: MXOException) {
        val logger: Logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.log(mxoException)

        if (rethrow) {
            throw mxoException
        }
    } catch (unknownException: Throwable) {
        val logger: Logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(unknownException)

        if (rethrow) {
            throw unknownException
        }
    }

    // Reached only after an exception was caught with rethrow false, because a successful try has
    // already returned.
    return ""
}
