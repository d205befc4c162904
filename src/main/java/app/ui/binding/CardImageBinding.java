package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

/**
 * The binding base of the finder's "search this area" button (layout_finder_search_this_area_button):
 * the outer card and its icon. FavoriteListItemBinding is the generated implementation; it observes
 * the theme flow under local field id 0.
 */
public abstract class CardImageBinding extends androidx.databinding.ViewDataBinding {
    public final MaterialCardView cardContainer;
    public final AppCompatImageView iconImage;

    protected CardImageBinding(androidx.databinding.DataBindingComponent component, View root,
            MaterialCardView cardContainer, AppCompatImageView iconImage) {
        super(component, root, 1);
        this.cardContainer = cardContainer;
        this.iconImage = iconImage;
    }
}
