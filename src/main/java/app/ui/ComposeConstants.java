/*
 * Holds a single shared l3.d_2 instance built once from a3.b2_2.g.
 */
package app.ui;

public abstract class ComposeConstants {
    public static final l3.d_2 ComposeConstants = new l3.d_2(-91331245, a3.b2_2.g, false);
}
