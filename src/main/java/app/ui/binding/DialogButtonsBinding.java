/*
 * Abstract binding base for a dialog layout with an icon, a title, a subtitle and primary and
 * secondary buttons, all handed in by the subclass constructor. It reserves two observable slots
 * in ViewDataBinding and leaves storing and observing the PaymentMethodAddWhitescreen model to the
 * subclass's setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.payment4.PaymentMethodAddWhitescreen;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravara.lib.mobile_ui.views.MobButton;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public static final int FLAG_0 = 0;
    public final AppCompatImageView iconImage;
    public final MobButton primaryButton;
    public final MobButton secondaryButton;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Set through the subclass's setModel; the base class itself does not read it.
     */
    public PaymentMethodAddWhitescreen model;

    public DialogButtonsBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView iconImage, MobButton primaryButton, MobButton secondaryButton, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, 2);
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setModel(PaymentMethodAddWhitescreen model);
}
