@file:JvmName("ThreadUtils")

package com.quatato.android.infrastructure.util

import android.os.Handler
import android.os.Looper
import com.quatato.OneInternalProvider

/**
 * Bound to the main looper, so blocks posted from any thread run on the UI thread.
 */
private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Checks if the current thread is the main thread.
 * @return True if the current thread is the main thread, false otherwise.
 */
internal fun isMainThread() = Thread.currentThread() == Looper.getMainLooper()?.thread

/**
 * Runs the block if on the main thread, otherwise logs an error and returns null.
 */
internal fun <T> requireMainThread(block: () -> T): T? =
    if (isMainThread()) {
        block()
    } else {
        OneInternalProvider.getLogger().error { "Must be on UI thread to perform this action." }
        null
    }

/**
 * Runs the block on the main thread. If currently on the
 * UI thread, will run immediately, otherwise will post to main handler.
 */
internal fun runOnUiThread(block: () -> Unit) {
    if (isMainThread()) {
        block()
    } else {
        // A posted block runs later, after this call has returned, unlike the immediate path.
        mainHandler.post(block)
    }
}
