/*
 * Abstract binding base for a list item with a close icon, a leading icon and a title text, all
 * supplied by the subclass. It reserves two observable slots and leaves storing the
 * HighlightedItemView model to the subclass's setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.span.HighlightedItemView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBaseBinding extends ViewDataBinding {

    public final AppCompatImageView closeButton;
    public final AppCompatImageView iconImage;
    public final TextView titleText;
    public HighlightedItemView model;

    public ListItemBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView closeButton, AppCompatImageView iconImage, TextView titleText) {
        super(bindingComponent, root, 2);
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setModel(HighlightedItemView model);
}
