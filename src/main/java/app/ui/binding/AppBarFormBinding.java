/*
 * Holds the edit-name screen's view references and its model; inflate builds the binding from the
 * layout through DataBindingUtil, and the view fields are fixed in the constructor. getModel reads
 * mModel, which only a subclass can assign, so it stays null until a subclass stores a model
 * there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.views.InputFieldView;
import com.bravara.lib.mobile_ui.views.MobButton;
import com.bravara.lib.mobile_ui.views.appbar.AppBarView;

import hilt.EditProfileNameViewModel;

/**
 * The views of fragment_am_edit_profile_name (an app bar over a label, one input field and a save
 * button). How setModel applies an EditProfileNameViewModel is left to the subclass.
 */
public abstract class AppBarFormBinding extends ViewDataBinding {
    protected EditProfileNameViewModel mModel;
    public final AppBarView appBar;
    public final MobButton button;
    public final InputFieldView inputField;
    public final ConstraintLayout container;
    public final TextView label;

    public AppBarFormBinding(DataBindingComponent component, View root, AppBarView appBar, MobButton button,
                             InputFieldView inputField, ConstraintLayout container, TextView label) {
        // The 5 tells ViewDataBinding how many observable slots to reserve for change listeners.
        super(component, root, 5);
        this.appBar = appBar;
        this.button = button;
        this.inputField = inputField;
        this.container = container;
        this.label = label;
    }

    public abstract void setModel(EditProfileNameViewModel model);

    public EditProfileNameViewModel getModel() {
        return mModel;
    }

    /**
     * The root is created without a parent and is not attached, so the caller must add
     * binding.getRoot() to its view hierarchy.
     */
    public static AppBarFormBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_am_edit_profile_name, null, false);
    }
}
