/*
 * A ContextHolder for an Android Context that also keeps a ColorGradientParser in a public final
 * field.
 */
package app.ui.view;

import android.content.Context;

import app.base.ContextHolder;

import app.session2.ColorGradientParser;

public final class ContextBoundView extends ContextHolder<Context> {
    public final ColorGradientParser onEvent;

    public ContextBoundView(Context context, ColorGradientParser colorGradientParser) {
        super(context);
        this.onEvent = colorGradientParser;
    }
}
