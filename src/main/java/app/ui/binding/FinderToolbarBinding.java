/*
 * Abstract data-binding base for the finder toolbar. It stores final references to the back, menu
 * and action buttons, the logo, a progress bar, five plain View references and the nested search
 * bar binding, plus one mutable FinderViewModel variable. The constructor only assigns the views
 * handed to it, and a subclass implements setFinderViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bravara.lib.mobile_ui.finder.FinderViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FinderToolbarBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageButton backButton;
    public final View topDivider;
    public final AppCompatImageView logoView;
    public final MaterialButton actionButton;
    public final View bottomDivider;
    public final View sideDivider;
    public final View shadowView;
    public final View footerView;
    public final AppCompatImageButton menuButton;
    public final ProgressBar progressBar;
    /**
     * Nested binding for the search bar, passed in by the caller rather than looked up here.
     */
    public final MapSearchBarBinding filterBinding;
    /**
     * Starts null; the constructor leaves it unset.
     */
    public FinderViewModel finderViewModel;

    public FinderToolbarBinding(androidx.databinding.DataBindingComponent component, View view,
                                AppCompatImageButton backButton,
                                AppCompatImageView logoView,
                                AppCompatImageButton menuButton,
                                MapSearchBarBinding filterBinding,
                                ProgressBar progressBar,
                                MaterialButton actionButton,
                                View topDivider,
                                View bottomDivider,
                                View sideDivider,
                                View shadowView,
                                View footerView) {
        // Reserves 10 observable local field slots in the base class.
        super(component, view, 10);
        this.backButton = backButton;
        this.logoView = logoView;
        this.menuButton = menuButton;
        this.filterBinding = filterBinding;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.sideDivider = sideDivider;
        this.shadowView = shadowView;
        this.footerView = footerView;
    }

    public abstract void setFinderViewModel(FinderViewModel finderViewModel);
}
