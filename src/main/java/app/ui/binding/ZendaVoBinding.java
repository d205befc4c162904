/*
 * Abstract view binding for an item with an icon and title, subtitle and status text views: the
 * constructor only stores the views it is given, and each subclass supplies bind to apply a
 * TutorialItemContext. The constructor takes the texts as title, subtitle, status, not in field
 * order, so callers must pass them in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listitems.TutorialItemContext;

public abstract class ZendaVoBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final TextView status;

    public TutorialItemContext tutorialItemContext;

    public ZendaVoBinding(DataBindingComponent dataBindingComponent, View view2, AppCompatImageView appCompatImageView, TextView title, TextView subtitle, TextView status) {
        super(dataBindingComponent, view2, 2);
        this.icon = appCompatImageView;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
    }

    public abstract void bind(TutorialItemContext tutorialItemContext);
}
