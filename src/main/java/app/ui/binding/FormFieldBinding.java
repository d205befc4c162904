/*
 * Abstract binding base for a feedback form row. It keeps final references to a checkbox, three
 * text inputs with one RelativeLayout container each, a selection field, a label, a hint and a
 * divider, plus a mutable FeedbackViewModel. It does no binding work itself: a subclass implements
 * setViewModel and the rebinding, and this class only stores the views handed to its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import app.feedback.send.FeedbackViewModel;
import com.bravara.lib.mobile_ui.views.SelectionFieldView;

public abstract class FormFieldBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Not assigned by the constructor, so it is null until something sets it.
     */
    public FeedbackViewModel viewModel;
    public final AppCompatCheckBox checkbox;
    public final AppCompatEditText firstInput;
    public final RelativeLayout firstContainer;
    public final RelativeLayout secondContainer;
    public final RelativeLayout thirdContainer;
    public final AppCompatEditText secondInput;
    public final AppCompatEditText thirdInput;
    public final SelectionFieldView selectionField;
    public final TextView labelView;
    public final TextView hintView;
    public final View divider;

    public abstract void setViewModel(FeedbackViewModel vm);

    public static final int emptyBindingIndex;

    static {
        emptyBindingIndex = 0;
    }

    public FormFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatCheckBox checkbox, AppCompatEditText firstInput, AppCompatEditText secondInput, AppCompatEditText thirdInput
            , RelativeLayout firstContainer, RelativeLayout secondContainer, RelativeLayout thirdContainer, SelectionFieldView selectionField, TextView labelView, TextView hintView,
            View divider) {
        // Reserves nine observable slots in the base binding, so any slot index a subclass
        // registers must fall below 9.
        super(bindingComponent, root, 9);
        this.checkbox = checkbox;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.selectionField = selectionField;
        this.labelView = labelView;
        this.hintView = hintView;
        this.divider = divider;
    }
}
