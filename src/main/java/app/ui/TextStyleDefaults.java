/*
 * Holds a shared ComposableLambda built once at class load around ComposeBlock.INSTANCE, keyed by
 * a fixed integer.
 */
package app.ui;

import composable.ComposableLambda;

public abstract class TextStyleDefaults {

    public static final ComposableLambda defaultTextStyle;

    static {
        // A second lambda is constructed around SecondaryComposeBlock.INSTANCE, but it is not kept
        // in any field.
        new ComposableLambda(575301698, SecondaryComposeBlock.INSTANCE, false);
        defaultTextStyle = new ComposableLambda(-643931612, ComposeBlock.INSTANCE, false);
    }
}
