/*
 * Three action objects mark the start, failure and success of an SSL update.
 */
package com.quatato.android.infrastructure.security

sealed class SecurityAction {
    object SSLUpdateStart : SecurityAction()
    object SSLUpdateFailure : SecurityAction()
    object SSLUpdateSuccess : SecurityAction()
}
