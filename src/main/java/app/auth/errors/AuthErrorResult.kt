/*
 * Wraps an AuthError so it can be passed on as an ErrorInfo.
 */
package app.auth.errors

import com.bravara.lib.domain.base.model.AuthError

class AuthErrorResult(val authError: AuthError) : ErrorInfo
