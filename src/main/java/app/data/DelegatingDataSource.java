package app.data;

import app.charging.model.UserData;

import app.store.StoreSource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Passes each StoreSource call straight to the delegate with the same continuation and adds no
 * caching or error handling of its own.
 */
public final class DelegatingDataSource implements StoreSource {
   public final StoreSource delegate;

   public DelegatingDataSource(StoreSource delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object fetchAll(Continuation continuation) {
      return this.delegate.fetchAll(continuation);
   }

   @Override
   public final Object fetchPage(ContinuationImpl continuation) {
      return this.delegate.fetchPage(continuation);
   }

   @Override
   public final Object refresh(Continuation continuation) {
      return this.delegate.refresh(continuation);
   }

   @Override
   public final Object save(UserData item, Continuation continuation) {
      return this.delegate.save(item, continuation);
   }
}
