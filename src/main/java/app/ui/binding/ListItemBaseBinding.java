package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.span.HighlightedItemView;

import c7.e_2;
import c7.r_2;

/**
 * Holds the close, icon and title views passed in by the subclass. The model field is declared
 * here for setModel implementations to fill.
 */
public abstract class ListItemBaseBinding extends r_2 {

    public final AppCompatImageView closeButton;
    public final AppCompatImageView iconImage;
    public final TextView titleText;
    public HighlightedItemView model;

    public ListItemBaseBinding(e_2 bindingComponent, View root, AppCompatImageView closeButton, AppCompatImageView iconImage, TextView titleText) {
        super(2, root, bindingComponent);
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setModel(HighlightedItemView model);
}
