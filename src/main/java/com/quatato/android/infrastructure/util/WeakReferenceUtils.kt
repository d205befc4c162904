package com.quatato.android.infrastructure.util

import com.quatato.OneInternalProvider
import com.quatato.sdk.logging.SystemCode
import java.lang.ref.WeakReference

/**
 * Runs a block of code against the referent of a [WeakReference]. If the referent is gone,
 * logs [code] when given, otherwise a debug message.
 *
 * @return The result of the block, or null if no-op.
 */
internal inline fun <T, R> WeakReference<T>?.use(code: SystemCode? = null, block: (T) -> R): R? {
    // A null reference and a cleared referent are handled alike. The block's own null result
    // cannot be told apart from this.
    this?.get()
        ?.let { return block(it) }
        ?: run {
            if (code != null) {
                OneInternalProvider.getLogger().log(code)
            } else {
                OneInternalProvider.getLogger().debug { "WeakReference null." }
            }
        }

    return null
}
