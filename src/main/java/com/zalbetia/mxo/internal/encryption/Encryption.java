/*
 * Suspend-style contract that encrypts or decrypts a string, with the outcome wrapped in an
 * MXOResult carrying either the resulting string or an MXOException.
 */
package com.zalbetia.mxo.internal.encryption;

import com.zalbetia.mxo.internal.MXOException;
import com.zalbetia.mxo.internal.MXOResult;

import kotlin.coroutines.Continuation;

public interface Encryption {

  Object encrypt(
      String input,
      Continuation<? super MXOResult<String, ? extends MXOException>> continuation);

  Object decrypt(
      String input,
      Continuation<? super MXOResult<String, ? extends MXOException>> continuation);
}
