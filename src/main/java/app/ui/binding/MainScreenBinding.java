/*
 * Holds the finder screen's views and child bindings as final fields, plus route-planning and
 * finder view-model variables that subclasses set through the two abstract setters. Constructor
 * parameters are named differently from the fields they fill. The assignments, not the names,
 * decide which view each field refers to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bravara.lib.mobile_ui.finder.FinderViewModel;
import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel;
import com.bravara.lib.mobile_ui.views.HinterView;
import com.github.pengrad.mapscaleview.MapScaleView;

/**
 * Base for the finder screen (fragment_finder). It nests the charging station buttons, the bsp
 * switch banner, the two details sheets, the overview and legend sheets, and holds two separate
 * scale views.
 */
public abstract class MainScreenBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final HinterView hinterView;
    public final View dimLayer;
    public final FrameLayout contentFrame;
    public final FrameLayout rootFrame;
    public final FinderItemBinding bspSwitchBanner;
    public final MapScaleView scaleView;
    public final MapScaleView secondaryScaleView;
    public final CoordinatorLayout sheetCoordinator;
    public final AbstractComposeContainerBinding secondDetailsSheet;
    public final FinderPanelBinding chargingStationButtons;
    public final AbstractComposeContainerBinding detailsSheet;
    public final ListItemBinding2 legendSheet;
    public final TabPanelBinding overviewSheet;
    /**
     * Both view-model fields start null; the constructor leaves them unset.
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
        // Reserves 10 observable local field slots in the base class.
        super(component, view, 10);
        // The headerView argument becomes dimLayer. The next lines likewise store bottomSheet as
        // bspSwitchBanner, mapControls as detailsSheet, mapPanel as legendSheet and tabPanel as
        // overviewSheet.
        this.dimLayer = headerView;
        this.hinterView = hinterView;
        this.bspSwitchBanner = bottomSheet;
        this.detailsSheet = mapControls;
        this.legendSheet = mapPanel;
        this.overviewSheet = tabPanel;
        // In the same way finderPanel becomes chargingStationButtons, secondaryMapControls becomes
        // secondDetailsSheet and sheetContainer becomes contentFrame. Further down,
        // coordinatorLayout becomes sheetCoordinator and contentContainer becomes rootFrame.
        this.chargingStationButtons = finderPanel;
        this.secondDetailsSheet = secondaryMapControls;
        this.contentFrame = sheetContainer;
        this.scaleView = scaleView;
        this.secondaryScaleView = secondaryScaleView;
        this.sheetCoordinator = coordinatorLayout;
        this.rootFrame = contentContainer;
    }

    public abstract void setRoutePlanningViewModel(RoutePlanningViewModel routePlanningViewModel);
    public abstract void setFinderViewModel(FinderViewModel finderViewModel);
}
