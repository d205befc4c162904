/*
 * Builds two l3.d_2 values from b2_2.e and b2_2.f at class load and keeps only the first, in
 * lambdaSingleton.
 */
package app.ui;

import app.ui.b2_2;

public abstract class ComposableSingletons {

    public static final l3.d_2 lambdaSingleton;

    static {
        b2_2 previewContent = b2_2.e;
        lambdaSingleton = new l3.d_2(1121996006, previewContent, false);
        b2_2 previewContent2 = b2_2.f;
        new l3.d_2(1716959002, previewContent2, false);
    }
}
