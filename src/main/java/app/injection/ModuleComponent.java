/*
 * Holds only a reference to the parent AppComponent2 and declares no methods, so its interfaces
 * must need no implementation here.
 */
package app.injection;

import chargepointmodules.ChargePointModule;

import dagger.hilt.internal.GeneratedComponent;

public final class ModuleComponent implements dagger.hilt.android.components.ServiceComponent, ChargePointModule, GeneratedComponent {
   public final AppComponent2 parent;

   public ModuleComponent(AppComponent2 parent) {
      this.parent = parent;
   }
}
