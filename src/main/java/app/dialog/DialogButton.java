/*
 * Immutable holder for one dialog button, made of its click listener, its ButtonStyle and its
 * label text, all set in the constructor.
 */
package app.dialog;

import android.view.View;

/**
 * Model class for dialog buttons.
 *
 */
public final class DialogButton {

    public final View.OnClickListener clickListener;
    public final ButtonStyle style;
    public final String label;

    public DialogButton(View.OnClickListener clickListener, ButtonStyle style, String label) {
        this.clickListener = clickListener;
        this.style = style;
        this.label = label;
    }
}
