/*
 * Holds one static d3.a3_2, built at class load from IndexedSupplier(28).
 */
package app.config3;

import app.core.IndexedSupplier;

public abstract class SharedConfig {
  public static final d3.a3_2 config;

  static {
        IndexedSupplier supplier = new IndexedSupplier(28);
        config = new d3.a3_2(supplier);
  }
}
