/*
 * Holds the views of the app bar layout and declares its data-binding variables: icons, texts,
 * colours, a boxed visibility flag, a menu model and three click callbacks. The constructor sets
 * the final view fields once, so each keeps the view the layout produced for the binding's whole
 * life. The protected fields hold the current variable values and are written through the abstract
 * setters, which the concrete binding implements. Callers get an instance from inflate, where
 * DataBindingUtil picks the concrete class for layout_app_bar_view, and then push values through
 * the setters.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import airship.widget.AirshipWidget;
import com.bravara.ev.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app bar layout (layout_app_bar_view): back, menu and search buttons, the title text, the
 * toolbar, two divider views and the two included burger-menu layouts. BurgerMenuBinding binds it;
 * AppBarView drives it through the setters.
 */
public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View black;

    @NonNull
    public final View white;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageButton menuButton;

    @NonNull
    public final AppCompatImageButton searchButton;

    /** The included layout_burger_menu. */
    @NonNull
    public final MapSearchBarBinding tabs;

    /** The included layout_new_burger_menu. */
    @NonNull
    public final StatusBinding2 searchBar;

    /** The title text. */
    @NonNull
    public final TextView status;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView menuTitle;

    /** Tint of the three buttons. */
    @Nullable
    protected Integer badgeCount;

    /** Automation id of the back button. */
    @Nullable
    protected String title;

    @Nullable
    protected Drawable navigationIcon;

    /** The title text. */
    @Nullable
    protected String contentDescription;

    /**
     * Boxed, so this variable can be null as well as true or false.
     */
    @Nullable
    protected Boolean showBackButton;

    @Nullable
    protected Drawable overflowIcon;

    /** Automation id of the menu button. */
    @Nullable
    protected String subtitle;

    /** Tint of the menu button. */
    @Nullable
    protected Integer titleColor;

    /** Automation id of the search button. */
    @Nullable
    protected String hint;

    /** Tint of the search button. */
    @Nullable
    protected Integer subtitleColor;

    @Nullable
    protected Drawable homeIcon;

    @Nullable
    protected AirshipWidget menuModel;

    /**
     * The navigation callback takes no argument, while the menu and search callbacks below receive
     * the clicked View; all three return Unit, which is how Kotlin lambdas look from Java.
     */
    @Nullable
    protected Function0<Unit> onNavigationClick;

    @Nullable
    protected Function1<View, Unit> onMenuClick;

    @Nullable
    protected Function1<View, Unit> onSearchClick;

    /**
     * The concrete binding calls this with the views it found in the inflated root; component is
     * null when no DataBindingComponent is in use.
     */
    protected ToolbarBinding(final androidx.databinding.DataBindingComponent component, final View root,
            final View black, final View white, final AppCompatImageButton backButton,
            final AppCompatImageButton menuButton, final AppCompatImageButton searchButton,
            final MapSearchBarBinding tabs, final StatusBinding2 searchBar, final TextView status,
            final Toolbar toolbar, final TextView menuTitle) {
        // The 4 sizes ViewDataBinding's table of local field observers, so the subclass can watch
        // at most four observables, with ids 0 to 3.
        super(component, root, 4);
        this.black = black;
        this.white = white;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        // These two are bindings of included layouts rather than views; their own fields give
        // access to the views inside them.
        this.tabs = tabs;
        this.searchBar = searchBar;
        this.status = status;
        this.toolbar = toolbar;
        this.menuTitle = menuTitle;
    }

    /**
     * Each setter stands for one layout variable; because the fields are protected, code outside
     * the package goes through these setters.
     */
    public abstract void setBadgeCount(@Nullable Integer value);

    public abstract void setTitle(@Nullable String value);

    public abstract void setNavigationIcon(@Nullable Drawable value);

    public abstract void setContentDescription(@Nullable String value);

    public abstract void setShowBackButton(@Nullable Boolean value);

    public abstract void setOverflowIcon(@Nullable Drawable value);

    public abstract void setSubtitle(@Nullable String value);

    public abstract void setTitleColor(@Nullable Integer value);

    public abstract void setHint(@Nullable String value);

    public abstract void setSubtitleColor(@Nullable Integer value);

    public abstract void setHomeIcon(@Nullable Drawable value);

    public abstract void setMenuModel(@Nullable AirshipWidget value);

    public abstract void setOnNavigationClick(@Nullable Function0<Unit> value);

    public abstract void setOnMenuClick(@Nullable Function1<View, Unit> value);

    public abstract void setOnSearchClick(@Nullable Function1<View, Unit> value);

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root the layout's own root layout params are dropped and attachToRoot is
        // ignored; with attachToRoot true the view is added to root, and the returned binding
        // still refers to the inflated layout.
        return DataBindingUtil.inflate(inflater, R.layout.layout_app_bar_view, root, attachToRoot);
    }
}
