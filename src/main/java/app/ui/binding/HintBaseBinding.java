/*
 * Abstract binding base that holds a card view and its title text, both handed in by the subclass.
 * It passes zero observable slots to ViewDataBinding, so nothing in it is observed.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HintBaseBinding extends ViewDataBinding {
    public static final int FLAG_0 = 0;

    public final CardView cardView;
    public final AppCompatTextView titleText;

    public HintBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleText, CardView cardView) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.cardView = cardView;
    }
}
