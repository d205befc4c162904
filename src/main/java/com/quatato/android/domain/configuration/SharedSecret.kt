package com.quatato.android.domain.configuration

/**
 * A shared secret value.
 */
data class SharedSecret(val value: String)
