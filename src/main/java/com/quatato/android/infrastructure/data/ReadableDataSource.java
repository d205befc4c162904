package com.quatato.android.infrastructure.data;

import cq.Continuation;

import java.util.List;

/**
 * Records of type R looked up by keys of type K; each call completes through its Continuation.
 */
public interface ReadableDataSource<R, K extends DataSource.Key> extends DataSource<K> {

  /**
   * Returns the record stored via the provided key.
   */
  Object retrieve(K key, Continuation<? super R> cont);

  /**
   * Retrieves all the records available at the data source.
   */
  Object retrieveAll(Continuation<? super List<? extends R>> cont);

}
