/*
 * Supplies one of two objects, chosen by the constructor used: the AppComponent one yields
 * IO-dispatched coroutine scopes, the no-argument one yields RetainedLifecycleImpl instances.
 * get() builds a new object on every call. AppComponent and ServiceComponent wrap it in
 * DoubleCheck.provider so each keeps a single instance.
 */
package app.injection;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ScopeProvider implements Provider<Object> {
   // Selects what get() provides: 0 an IO coroutine scope, otherwise a new RetainedLifecycleImpl.
   public final int id;

   public ScopeProvider(AppComponent appComponent) {
      this.id = 0;
   }

   public ScopeProvider() {
      this.id = 1;
   }

   @Override
   public final Object get() {
      switch(this.id) {
         case 0:
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            Preconditions.checkNotNullFromProvides(scope);
            return scope;
         default:
            return new RetainedLifecycleImpl();
      }
   }
}
