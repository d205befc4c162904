/*
 * Abstract binding base for a tabbed panel with a title, an icon, a header layout, a tab strip and
 * a view pager. It also holds one mutable FragmentViewModel variable that a subclass sets through
 * setPageModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import app.charging.stations.FragmentViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPanelBinding extends androidx.databinding.ViewDataBinding {
    public final View divider;
    public final View tabsButton;
    public final TabLayout tabLayout;
    public final RelativeLayout headerBackground;
    public final TextView titleView;
    public final ViewPager viewPager;
    public final AppCompatImageView iconView;
    /**
     * Starts null; the constructor leaves it unset.
     */
    public FragmentViewModel pageModel;

    public TabPanelBinding(androidx.databinding.DataBindingComponent component, View view,
                           TextView titleView,
                           AppCompatImageView iconView,
                           RelativeLayout tabContainer,
                           View divider,
                           TabLayout tabLayout,
                           View bottomDivider,
                           ViewPager viewPager) {
        // Reserves three observable local field slots in the base class.
        super(component, view, 3);
        this.titleView = titleView;
        this.iconView = iconView;
        // Parameters map to differently named fields: tabContainer is stored as headerBackground
        // and bottomDivider as tabsButton. Go by these assignments rather than by the names.
        this.headerBackground = tabContainer;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.tabsButton = bottomDivider;
        this.viewPager = viewPager;
    }

    public abstract void setPageModel(FragmentViewModel pageModel);
}
