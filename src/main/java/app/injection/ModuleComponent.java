package app.injection;

import chargepointmodules.ChargePointModule;

public final class ModuleComponent implements ChargePointModule, z40.a_2 {
   public final AppComponent2 parent;

   /**
    * Keeps only the root AppComponent2; nothing here reaches AppComponent.
    */
   public ModuleComponent(AppComponent2 parent) {
      this.parent = parent;
   }
}
