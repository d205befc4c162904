/*
 * Implements StoreSource by forwarding each of its four calls unchanged, continuation included, to
 * the StoreSource given to the constructor, so suspension, results and failures all come from that
 * delegate.
 */
package app.data;

import app.charging.model.UserData;

import app.store.StoreSource;

import kotlin.coroutines.Continuation;

public final class DelegatingDataSource implements StoreSource {
   public final StoreSource delegate;

   public DelegatingDataSource(StoreSource delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object fetchFinancialUserData(Continuation continuation) {
      return this.delegate.fetchFinancialUserData(continuation);
   }

   @Override
   public final Object fetchUserData(Continuation continuation) {
      return this.delegate.fetchUserData(continuation);
   }

   @Override
   public final Object fetchProductData(Continuation continuation) {
      return this.delegate.fetchProductData(continuation);
   }

   /**
    * The UserData item is passed through as given, and null handling is left to the delegate.
    */
   @Override
   public final Object postUserData(UserData item, Continuation continuation) {
      return this.delegate.postUserData(item, continuation);
   }
}
