/*
 * Wraps one flag that stays false unless a caller supplies true.
 */
package com.quatato.android.domain.features.identitytransfer

data class IdentityTransferConfiguration(
    val isIdentityTransferDisabled: Boolean = false
)
