/*
 * Holds two flags that stay false until the reducer records an SSL update outcome.
 */
package com.quatato.android.infrastructure.security

data class SecurityState(
    val sslUpdated: Boolean = false,
    val errorUpdatingSsl: Boolean = false,
)
