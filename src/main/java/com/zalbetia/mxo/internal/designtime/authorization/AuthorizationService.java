/*
 * Exchanges a username and password for an AuthToken as a Kotlin suspend call whose result holds
 * either the token or an MXOException.
 */
package com.zalbetia.mxo.internal.designtime.authorization;

import com.zalbetia.mxo.internal.MXOException;
import com.zalbetia.mxo.internal.MXOResult;

import kotlin.coroutines.Continuation;

public abstract interface AuthorizationService
{
  public abstract Object authorize(Username username, Password password, Continuation<? super MXOResult<AuthToken, ? extends MXOException>> continuation);
}
