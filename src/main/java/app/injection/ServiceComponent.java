package app.injection;

import a50.b_2;
import a50.d_2;

public final class ServiceComponent implements x40.a_2, x40.e_2, z40.a_2 {
   public final AppComponent2 parent;
   public final d_2 scopeProvider;
   public final ServiceComponent selfComponent = this;

   public ServiceComponent(AppComponent2 parent) {
      this.parent = parent;
      // The no-argument ScopeProvider has id 1, so get() returns a new w40.i_2, not a coroutine
      // scope.
      this.scopeProvider = b_2.a(new ScopeProvider());
   }
}
