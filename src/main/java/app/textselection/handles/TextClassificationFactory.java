/*
 * Static wrappers around Android framework calls: one builds a TextClassificationContext.Builder
 * from a package name and a widget type, and one marks a KeyGenParameterSpec.Builder as StrongBox
 * backed.
 */
package app.textselection.handles;

import android.security.keystore.KeyGenParameterSpec;
import android.view.textclassifier.TextClassificationContext;

public abstract class TextClassificationFactory {

    public static TextClassificationContext.Builder createBuilder(String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }

    public static void noop() {
    }

    public static void enableStrongBox(KeyGenParameterSpec.Builder builder) {
        // Key generation from this spec then needs StrongBox hardware; on devices without it,
        // generation throws StrongBoxUnavailableException.
        builder.setIsStrongBoxBacked(true);
    }
}
