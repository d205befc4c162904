package com.quatato.android.infrastructure.data;

import cq.Continuation;

import yp.v_2;

/**
 * Extends the read side, so a record written under a key can be retrieved with that same key.
 */
public interface WritableDataSource<R, K extends DataSource.Key> extends ReadableDataSource<R, K> {

  /**
   * Updates or creates a record at the data source.
   */
  Object updateOrCreate(K key, R data, Continuation<? super v_2> cont);

}
