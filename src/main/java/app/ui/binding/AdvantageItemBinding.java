package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of layout_no_profile_advantage_item: a card with an icon and a label,
 * bound from the icon, its tint (the label colour) and the label text.
 */
public abstract class AdvantageItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final AppCompatImageView image;
    public final AppCompatTextView text;
    protected Drawable icon;
    protected Integer tint;
    protected String label;

    public AdvantageItemBinding(DataBindingComponent component, View root, CardView cardView, AppCompatImageView image,
                                AppCompatTextView text) {
        super(component, root, 0);
        this.cardView = cardView;
        this.image = image;
        this.text = text;
    }
}
