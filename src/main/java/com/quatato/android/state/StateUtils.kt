package com.quatato.android.state

import android.content.Context

/**
 * Empty no-op.
 */
@Suppress("unused")
fun Context.registerStateLoggerReceiver() {}
