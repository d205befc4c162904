/*
 * Abstract binding base for a screen with an AppBarView, a HinterView, a tab strip, an
 * AuthRequiredView and a view pager, all passed in by the subclass constructor. It reserves seven
 * observable slots in ViewDataBinding. It declares setModel for the FeedbackViewModel, which the
 * subclass must implement to store and observe the model.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import feedback2.FeedbackViewModel;

import androidx.databinding.ViewDataBinding;

import com.bravara.lib.mobile_ui.views.HinterView;
import com.bravara.lib.mobile_ui.views.appbar.AppBarView;
import com.bravara.lib.mobile_ui.views.authrequired.AuthRequiredView;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedAppBarBinding extends ViewDataBinding {
    public static final int FLAG_0 = 0;
    public final AppBarView appBar;
    public final HinterView hinterView;
    public final TabLayout tabLayout;
    public final AuthRequiredView authRequiredView;
    public final ViewPager viewPager;
    public FeedbackViewModel model;

    public TabbedAppBarBinding(Object bindingComponent, View root, AppBarView appBar, HinterView hinterView, TabLayout tabLayout, AuthRequiredView authRequiredView, ViewPager viewPager) {
        super(bindingComponent, root, 7);
        this.appBar = appBar;
        this.hinterView = hinterView;
        this.tabLayout = tabLayout;
        this.authRequiredView = authRequiredView;
        this.viewPager = viewPager;
    }

    public abstract void setModel(FeedbackViewModel model);
}
