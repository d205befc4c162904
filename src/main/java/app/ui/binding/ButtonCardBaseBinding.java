package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import c7.e_2;
import c7.r_2;

/**
 * Holds an action button, icon, title and card passed in by the subclass. Unlike the other base
 * bindings here, it declares no model and no setModel.
 */
public abstract class ButtonCardBaseBinding extends r_2 {
    public final AppCompatButton actionButton;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final CardView cardView;

    public ButtonCardBaseBinding(e_2 bindingComponent, View root, AppCompatButton actionButton, AppCompatImageView iconImage, AppCompatTextView titleText, CardView cardView) {
        super(1, root, bindingComponent);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.cardView = cardView;
    }
}
