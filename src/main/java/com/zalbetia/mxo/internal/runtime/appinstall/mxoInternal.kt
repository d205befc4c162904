package com.zalbetia.mxo.internal.runtime.appinstall

/**
 * Marks SDK internals that code outside the SDK must not use.
 */
@RequiresOptIn(message = "This is an internal MXO SDK API.")
@Retention(AnnotationRetention.BINARY)
internal annotation class mxoInternal
