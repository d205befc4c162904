package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import c7.e_2;
import c7.r_2;

import listitems.TutorialItemContext;

/**
 * Binding for a charging card item with icon, title, subtitle and status views; subclasses
 * implement bind to apply a TutorialItemContext to them.
 */
public abstract class ZendaVoBinding extends r_2 {
    public final AppCompatImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final TextView status;

    public TutorialItemContext tutorialItemContext;

    public ZendaVoBinding(e_2 dataBindingComponent, View view2, AppCompatImageView appCompatImageView, TextView title, TextView subtitle, TextView status) {
        super(2, view2, dataBindingComponent);
        this.icon = appCompatImageView;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
    }

    public abstract void bind(TutorialItemContext tutorialItemContext);
}
