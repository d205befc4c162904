package app.tariff6;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

import app.navigation.NavigationTarget;

import app.navigation.ResumeTarget;

import app.base.ContextHolder;

/**
 * The OverlayView class holds two action handlers and a visibility derived from the navigation target.
 */
public final class OverlayView extends ContextHolder {

    /**
     * Both handlers are stored exactly as passed, without null checks.
     */
    public final Function0 startMarker;
    public final Function0 endMarker;
    public final int visibility;

    /**
     * Constructs an OverlayView object with the given parameters.
     *
     * @param context The context of the view.
     * @param navigationTarget The navigation target; a {@link ResumeTarget} makes the view gone.
     * @param start The first action handler.
     * @param end The second action handler.
     */
    public OverlayView(Context context, NavigationTarget navigationTarget, Function0 start, Function0 end) {
        super(context);
        this.startMarker = start;
        this.endMarker = end;
        // Only a ResumeTarget hides the view. Every other target stays VISIBLE, and so does null,
        // because instanceof is false for null.
        visibility = navigationTarget instanceof ResumeTarget ? View.GONE : View.VISIBLE;
    }
}
