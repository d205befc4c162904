package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import c7.e_2;
import c7.r_2;

/**
 * Base for hint layouts that holds a title text and a card. The 0 passed to super matches a
 * subclass whose o() handles no field ids.
 */
public abstract class HintBaseBinding extends r_2 {
    public static final int FLAG_0 = 0;

    public final CardView cardView;
    public final AppCompatTextView titleText;

    public HintBaseBinding(e_2 bindingComponent, View root, AppCompatTextView titleText, CardView cardView) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.cardView = cardView;
    }
}
