/*
 * Keeps one process-wide disabled flag behind a static read-write lock, so many threads may read
 * it at once while a write is exclusive.
 */
package com.zalbetia.mxo.internal;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Unit;

public final class MXODisabled {
  
  private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  
  private static boolean disabled = false;
  
  public static final boolean getIsDisabled() {
    final ReentrantReadWriteLock.ReadLock lock = MXODisabled.lock.readLock();
    lock.lock();
    try {
      return disabled;
    } finally {
      lock.unlock();
    }
  }
  
  public static final void setIsDisabled(final boolean disabled) {
    final ReentrantReadWriteLock lock = MXODisabled.lock;
    
    final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
    // Read locks held by this thread are released before taking the write lock and restored afterwards.
    final int i = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;

    // ReentrantReadWriteLock cannot upgrade a read hold to a write hold, so a thread still reading
    // would wait forever; two held reads give i = 2, both dropped here.
    for (int j = 0; j < i; j++) readLock.unlock();

    final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
    writeLock.lock();
    try {
      MXODisabled.disabled = disabled;
      Unit unit = Unit.INSTANCE;
    } finally {
      // Read holds are taken back before the write lock is released, which downgrading permits, so
      // the caller leaves with the read count it came in with.
      for (int j = 0; j < i; j++) readLock.lock();
      writeLock.unlock();
    }
  }
}
