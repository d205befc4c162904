package com.zalbetia.mxo.internal.security;

import com.zalbetia.mxo.internal.MXOException;
import com.zalbetia.mxo.internal.MXOResult;

import kotlin.coroutines.Continuation;

/**
 * Java view of a suspend function. It returns the result, or the coroutine suspension marker if it
 * suspends.
 */
public interface SecurityManager {

  /**
   * Updates SSL.
   *
   * @return The result of updating SSL.
   */
  Object updateSsl(Continuation<? super MXOResult<Boolean, ? extends MXOException>> continuation);
}
