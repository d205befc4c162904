/*
 * Abstract data-binding base that keeps an app bar, a relative layout and a web view as final
 * fields, plus a mutable AirshipWidget view model that a subclass handles through setViewModel;
 * the base constructor reserves two observable local-field slots for the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import airship.widget.AirshipWidget;

import com.bravara.lib.mobile_ui.views.appbar.AppBarView;

public abstract class AppBarWebBinding extends androidx.databinding.ViewDataBinding {
    public static final int NONE;
    public final AppBarView appBar;
    public final RelativeLayout layout;
    public AirshipWidget mViewModel;
    public final WebView webView;

    static {
        NONE = 0;
    }

    public AppBarWebBinding(final androidx.databinding.DataBindingComponent component, final View view, final AppBarView appBar, final RelativeLayout layout, final WebView webView) {
        super(component, view, 2);
        this.appBar = appBar;
        this.layout = layout;
        this.webView = webView;
    }

    public abstract void setViewModel(final AirshipWidget p0);
}
