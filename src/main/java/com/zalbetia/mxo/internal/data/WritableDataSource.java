package com.zalbetia.mxo.internal.data;

import com.zalbetia.mxo.internal.MXOException;
import com.zalbetia.mxo.internal.MXOResult;

import yq.d_2;

/**
 * Adds writes to a readable source; results arrive as MXOResult with an MXOException on failure.
 */
public abstract interface WritableDataSource<R, K extends DataSourceKey>
  extends ReadableDataSource<R, K>
{
  public abstract Object delete(K id, d_2<? super MXOResult<Boolean, ? extends MXOException>> continuation);
  
  public abstract Object deleteAll(d_2<? super MXOResult<Boolean, ? extends MXOException>> continuation);
  
  public abstract Object upsert(K id, R resource, d_2<? super MXOResult<? extends R, ? extends MXOException>> continuation);
}
