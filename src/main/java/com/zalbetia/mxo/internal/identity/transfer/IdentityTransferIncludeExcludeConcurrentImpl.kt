/*
 * Keeps an include list and an exclude list of URI matchers, each exposed as a property that reads
 * a copy and writes by full replacement. Each set has its own read-write lock, so a change to both
 * lists is not atomic. Every accessor checks the global disabled flag first. Failures are logged,
 * not thrown: getters then return an empty set and setters make no change.
 */
package com.zalbetia.mxo.internal.identity.transfer

import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class IdentityTransferIncludeExcludeConcurrentImpl(private val logger: Logger) :
    IdentityTransferIncludeExclude {

    /**
     * Each lock guards only the set of the same name below and must be held for every access to
     * that set.
     */
    private val includeListLock = ReentrantReadWriteLock()
    private val excludeListLock = ReentrantReadWriteLock()

    /**
     * The backing sets are never handed out, so callers cannot mutate them outside the lock; equal
     * matchers collapse to one entry.
     */
    private val identityTransferIncludeList = mutableSetOf<IdentityTransferUriMatcher>()
    private val identityTransferExcludeList = mutableSetOf<IdentityTransferUriMatcher>()

    override var excludeList: Set<IdentityTransferUriMatcher>
        get() =
            try {
                // When the SDK is disabled, require throws; a catch below logs it and the getter
                // returns an empty set.
                require(!MXODisabled.getIsDisabled()) {
                    "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
                }
                excludeListLock.read {
                    // toSet copies inside the read lock, so the returned set stays unchanged if a
                    // writer later replaces the list.
                    identityTransferExcludeList.toSet()
                }
            } catch (exception: MXOException) {
                // Failures are reported through the shared logger, falling back to the default one.
                val commonLogger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                commonLogger.log(exception)
                // Returning null lets the elvis below turn any failure into an empty set.
                null
            } catch (throwable: Throwable) {
                val commonLogger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                commonLogger.error(throwable)
                null
            } ?: setOf()
        set(value) {
            try {
                require(!MXODisabled.getIsDisabled()) {
                    "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
                }
                // Clear and refill run under one write lock, so a reader sees either the old
                // contents or the new ones, never the empty set in between.
                excludeListLock.write {
                    identityTransferExcludeList.clear()
                    logger.debug { "Identity Transfer Exclude List Cleared." }
                    // addAll copies the elements, so later changes to the caller's collection do
                    // not reach this list; assigning an empty set just empties it.
                    identityTransferExcludeList.addAll(value)
                    logger.debug { "Identity Transfer Exclude List Updated." }
                }
            } catch (exception: MXOException) {
                // The setter returns nothing, so a skipped update is only logged and the caller is
                // not told.
                val commonLogger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                commonLogger.log(exception)
            } catch (throwable: Throwable) {
                val commonLogger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                commonLogger.error(throwable)
            }
        }
    /**
     * Mirrors excludeList but uses includeListLock and the include set; keep the two in step when
     * changing either.
     */
    override var includeList: Set<IdentityTransferUriMatcher>
        get() =
            try {
                require(!MXODisabled.getIsDisabled()) {
                    "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
                }
                includeListLock.read {
                    identityTransferIncludeList.toSet()
                }
            } catch (exception: MXOException) {
                val commonLogger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                commonLogger.log(exception)
                null
            } catch (throwable: Throwable) {
                val commonLogger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                commonLogger.error(throwable)
                null
            } ?: setOf()
        set(value) {
            try {
                require(!MXODisabled.getIsDisabled()) {
                    "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
                }
                // The same clear-then-add under one write lock as the exclude setter, so readers
                // never see a half-updated include list.
                includeListLock.write {
                    identityTransferIncludeList.clear()
                    logger.debug { "Identity Transfer Include List Cleared." }
                    identityTransferIncludeList.addAll(value)
                    logger.debug { "Identity Transfer Include List Updated." }
                }
            } catch (exception: MXOException) {
                val commonLogger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                commonLogger.log(exception)
            } catch (throwable: Throwable) {
                val commonLogger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                commonLogger.error(throwable)
            }
        }
}
