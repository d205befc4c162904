package app.injection;

import a50.d_2;

import permissionsettings.PermissionSettingsScreens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ScopeProvider implements d_2 {
   // Selects what get() provides: 0 an IO coroutine scope, otherwise a new w40.i_2.
   public final int id;

   /**
    * The component argument is not stored; this constructor only selects case 0.
    */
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
            // Every get() builds a new scope on the IO dispatcher; nothing in this class cancels
            // it.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            PermissionSettingsScreens.checkNotNullProvision(scope);
            return scope;
         default:
            return new w40.i_2();
      }
   }
}
