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
 * The binding of layout fragment_am_edit_profile_name: an app bar, a label, the name input and the
 * save button in a ConstraintLayout. EditProfileNameBinding applies the model to them.
 */
public abstract class AppBarFormBinding extends ViewDataBinding {

    public EditProfileNameViewModel model;
    public final AppBarView appBar;
    public final MobButton button;
    public final InputFieldView inputField;
    public final ConstraintLayout container;
    public final TextView label;

    public AppBarFormBinding(DataBindingComponent component, View root, AppBarView appBarVar, MobButton buttonVar,
                             InputFieldView inputFieldVar, ConstraintLayout containerVar, TextView labelVar) {
        super(component, root, 5);
        this.appBar = appBarVar;
        this.button = buttonVar;
        this.inputField = inputFieldVar;
        this.container = containerVar;
        this.label = labelVar;
    }

    public abstract void setModel(EditProfileNameViewModel model);

    public static AppBarFormBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_am_edit_profile_name, null, false);
    }
}
