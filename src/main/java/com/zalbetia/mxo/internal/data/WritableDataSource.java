/*
 * Extends the readable data source contract with delete-one, delete-all and insert-or-replace
 * operations keyed by K. Each method is a Kotlin suspend function, so it takes a Continuation and
 * returns Object.
 */
package com.zalbetia.mxo.internal.data;

import com.zalbetia.mxo.internal.MXOException;
import com.zalbetia.mxo.internal.MXOResult;

import kotlin.coroutines.Continuation;

public abstract interface WritableDataSource<R, K extends DataSourceKey>
  extends ReadableDataSource<R, K>
{
  public abstract Object delete(K id, Continuation<? super MXOResult<Boolean, ? extends MXOException>> continuation);
  
  public abstract Object deleteAll(Continuation<? super MXOResult<Boolean, ? extends MXOException>> continuation);
  
  /**
   * The result carries the stored resource as R, or an MXOException.
   */
  public abstract Object upsert(K id, R resource, Continuation<? super MXOResult<? extends R, ? extends MXOException>> continuation);
}
