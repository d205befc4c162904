/*
 * Helpers for attaching arguments to fragments and reading them back lazily.
 */
package com.zalbetia.mxo.internal.ui

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalbetia.mxo.internal.lazyUnsafe

internal inline fun <reified T : Any> Fragment.argument(key: String): Lazy<T?> = lazyUnsafe {
    when {
        // Runs on first access, and requireArguments throws if no arguments were set. Before API
        // 33, a value of the wrong type becomes null.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> requireArguments().getParcelable(key, T::class.java)
        else -> @Suppress("DEPRECATION") requireArguments()[key] as? T
    }
}

/**
 * Replaces any earlier arguments and returns the same fragment.
 */
internal inline fun <reified T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T =
    apply { arguments = Bundle().apply(argsBuilder) }
