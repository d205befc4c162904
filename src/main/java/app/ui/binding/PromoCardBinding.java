/*
 * Abstract binding base for a card with an icon, a label, an animation, a container and two
 * buttons, plus an AccountStateViewModel item that a subclass stores and binds. The 3 passed to
 * the superclass reserves observable slots 0 to 2 for the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.accessmanagement.AccountStateViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bravara.lib.mobile_ui.views.MobButton;

public abstract class PromoCardBinding extends ViewDataBinding {

    /**
     * Stored by a subclass's setItem and returned as is by getItem; it is null until set.
     */
    protected AccountStateViewModel mItem;
    public final AppCompatImageView icon;
    public final MobButton primaryButton;
    public final TextView label;
    public final LottieAnimationView animation;
    public final MobButton secondaryButton;
    public final RelativeLayout container;
    public static final int CACHE_VERSION = 0;

    public PromoCardBinding(DataBindingComponent component, View root, MobButton primaryButtonVar, AppCompatImageView iconVar,
                            MobButton secondaryButtonVar, TextView labelVar, LottieAnimationView animationVar, RelativeLayout containerVar) {
        super(component, root, 3);
        this.primaryButton = primaryButtonVar;
        this.icon = iconVar;
        this.secondaryButton = secondaryButtonVar;
        this.label = labelVar;
        this.animation = animationVar;
        this.container = containerVar;
    }

    public abstract void setItem(AccountStateViewModel item);

    public AccountStateViewModel getItem() {
        return mItem;
    }

    /**
     * Inflates with no parent and attachToParent false, so the caller must add the returned root
     * to a view hierarchy. The result is typed as PromoCardBinding, so the layout's generated
     * binding must be this type.
     */
    public static PromoCardBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.bravara.ev.R.layout.fragment_am_change_password, null, false);
    }
}
