/*
 * Implements RemoteDataSource by passing each of its three calls, with their arguments and
 * continuation, straight to the wrapped delegate, adding no behaviour of its own.
 */
package app.remote2;

import app.remote.RemoteDataSource;

import kotlin.coroutines.Continuation;

public final class DelegatingRemoteApi implements RemoteDataSource {
   /**
    * Set once in the constructor; every method reads it without a null check.
    */
   public final RemoteDataSource delegate;

   public DelegatingRemoteApi(RemoteDataSource delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object fetchText(String url, Continuation continuation) {
      return this.delegate.fetchText(url, continuation);
   }

   @Override
   public final Object fetchCountries(Continuation continuation) {
      return this.delegate.fetchCountries(continuation);
   }

   @Override
   public final Object getDocument(String key, Continuation continuation) {
      return this.delegate.getDocument(key, continuation);
   }
}
