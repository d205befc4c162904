/*
 * Exposes c3.n_2.b as one shared float, read at class initialisation.
 */
package app.ui;

public abstract class Spacing {
    public static final float defaultSpacing = c3.n_2.b;
}
