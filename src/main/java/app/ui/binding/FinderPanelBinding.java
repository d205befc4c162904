/*
 * Abstract data-binding base for a finder panel. It keeps final references to the panel's search
 * button, sidebar, floating button, progress bar, preset filters button and card, and to three
 * nested child bindings: card image, toolbar and route planning panel. It also holds two mutable
 * view-model variables. The constructor only stores the views it is given, so the caller must look
 * them up first. Subclasses implement the two setters for the view-model fields.
 */
package app.ui.binding;

import android.view.View;

import com.bravara.lib.mobile_ui.finder.FinderViewModel;
import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel;
import com.bravara.lib.mobile_ui.views.MobButton;
import com.bravara.lib.mobile_ui.views.MobHorizontalProgress;
import com.bravara.lib.mobile_ui.views.MobPresetFiltersButton;
import com.bravara.lib.mobile_ui.views.MobSidebar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FinderPanelBinding extends androidx.databinding.ViewDataBinding {
    public final MobButton searchButton;
    public final MobSidebar sidebar;
    public final RoutePlanningBinding panelBinding;
    public final FloatingActionButton fabButton;
    public final FinderToolbarBinding toolbarBinding;
    public final MobHorizontalProgress horizontalProgress;
    public final MobPresetFiltersButton presetFiltersButton;
    public final CardImageBinding innerBinding;
    public final MaterialCardView cardView;
    /**
     * Unlike the view fields these two are not final; both start null because the constructor
     * never assigns them.
     */
    public RoutePlanningViewModel routePlanningViewModel;
    public FinderViewModel finderViewModel;

    public FinderPanelBinding(androidx.databinding.DataBindingComponent component, View view,
                              CardImageBinding innerBinding,
                              MobButton searchButton,
                              FloatingActionButton fabButton,
                              MaterialCardView cardView,
                              MobPresetFiltersButton presetFiltersButton,
                              MobSidebar sidebar,
                              FinderToolbarBinding toolbarBinding,
                              RoutePlanningBinding panelBinding,
                              MobHorizontalProgress horizontalProgress) {
        // The third argument tells the base class how many observable local fields this binding
        // can track, here 13.
        super(component, view, 13);
        this.innerBinding = innerBinding;
        this.searchButton = searchButton;
        this.fabButton = fabButton;
        this.cardView = cardView;
        this.presetFiltersButton = presetFiltersButton;
        this.sidebar = sidebar;
        this.toolbarBinding = toolbarBinding;
        this.panelBinding = panelBinding;
        this.horizontalProgress = horizontalProgress;
    }

    public abstract void setRoutePlanningViewModel(RoutePlanningViewModel routePlanningViewModel);
    public abstract void setFinderViewModel(FinderViewModel finderViewModel);
}
