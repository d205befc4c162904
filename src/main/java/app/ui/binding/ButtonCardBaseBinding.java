/*
 * Abstract binding base that holds an action button, an icon, a title text and a card view, all
 * handed in by the subclass constructor. It passes one observable slot to ViewDataBinding, so a
 * subclass can register only local field id 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBaseBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final CardView cardView;

    public ButtonCardBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatButton actionButton, AppCompatImageView iconImage, AppCompatTextView titleText, CardView cardView) {
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.cardView = cardView;
    }
}
