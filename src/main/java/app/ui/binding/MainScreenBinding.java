package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bravara.lib.mobile_ui.finder.FinderViewModel;
import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel;
import com.bravara.lib.mobile_ui.views.HinterView;
import com.github.pengrad.mapscaleview.MapScaleView;

/**
 * Base for the main screen. It nests the finder panel, the tab panel, the map panel, the bottom
 * sheet and two compose containers, and holds two separate scale views.
 */
public abstract class MainScreenBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final HinterView hinterView;
    public final View headerView;
    public final FrameLayout sheetContainer;
    public final FrameLayout contentContainer;
    public final FinderItemBinding bottomSheet;
    public final MapScaleView scaleView;
    public final MapScaleView secondaryScaleView;
    public final CoordinatorLayout coordinatorLayout;
    public final AbstractComposeContainerBinding secondaryMapControls;
    public final FinderPanelBinding finderPanel;
    public final AbstractComposeContainerBinding mapControls;
    public final ListItemBinding2 mapPanel;
    public final TabPanelBinding tabPanel;
    /**
     * Neither view model is assigned in this class, so both start null.
     */
    public RoutePlanningViewModel routePlanningViewModel;
    public FinderViewModel finderViewModel;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MainScreenBinding(androidx.databinding.DataBindingComponent component, View view,
                             View headerView,
                             HinterView hinterView,
                             FinderItemBinding bottomSheet,
                             AbstractComposeContainerBinding mapControls,
                             ListItemBinding2 mapPanel,
                             TabPanelBinding tabPanel,
                             FinderPanelBinding finderPanel,
                             AbstractComposeContainerBinding secondaryMapControls,
                             FrameLayout sheetContainer,
                             MapScaleView scaleView,
                             MapScaleView secondaryScaleView,
                             CoordinatorLayout coordinatorLayout,
                             FrameLayout contentContainer) {
        super(component, view, 10);
        this.headerView = headerView;
        this.hinterView = hinterView;
        this.bottomSheet = bottomSheet;
        this.mapControls = mapControls;
        this.mapPanel = mapPanel;
        this.tabPanel = tabPanel;
        this.finderPanel = finderPanel;
        this.secondaryMapControls = secondaryMapControls;
        this.sheetContainer = sheetContainer;
        this.scaleView = scaleView;
        this.secondaryScaleView = secondaryScaleView;
        this.coordinatorLayout = coordinatorLayout;
        this.contentContainer = contentContainer;
    }

    public abstract void setRoutePlanningViewModel(RoutePlanningViewModel routePlanningViewModel);
    public abstract void setFinderViewModel(FinderViewModel finderViewModel);
}
