/*
 * Binds a toolbar layout with back, menu and search buttons, a title, a status text and two
 * included child bindings to a set of nullable inputs and to a shared theme `StateFlow`. Each
 * setter or `setVariable` call stores its value, ORs one bit into `mDirtyFlags` and asks for a
 * rebind; the view work happens later in `executeBindings`. `executeBindings` takes and clears the
 * flag word under the lock, applies only the sections whose mask matches, then runs the child
 * bindings. Click listeners created once in `init` route by id through `_internalCallbackOnClick`
 * to whichever callback is stored at click time.
 */
package app.ui.binding

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.databinding.adapters.TextViewBindingAdapter
import app.automation.model.ViewBindingAdapters
import androidx.databinding.ViewDataBindingKtx
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import androidx.databinding.ViewDataBinding
import timber.log.Timber
import airship.widget.AirshipWidget
import androidx.appcompat.content.res.AppCompatResources
import app.session2.ComponentColors
import app.session2.ThemeColors
import app.session2.ThemeStore
import views.ViewUtils
import com.bravara.ev.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Takes its views from the 12-slot array built by `mapBindings` and passes them to
 * `ToolbarBinding` by index; index 0 is the root layout, 9 and 10 are the included bindings and 11
 * is the barrier. It also implements `OnClickListener.Listener`, so every listener created in
 * `init` reports back to `_internalCallbackOnClick` with its own id.
 */
class BurgerMenuBinding private constructor(
    root: View,
    bindings: Array<Any?>,
) : ToolbarBinding(
        null,
        root,
        bindings[7] as View?,
        bindings[6] as View?,
        bindings[1] as AppCompatImageButton?,
        bindings[5] as AppCompatImageButton?,
        bindings[8] as AppCompatImageButton?,
        bindings[10] as MapSearchBarBinding?,
        bindings[9] as StatusBinding2?,
        bindings[2] as TextView?,
        bindings[3] as Toolbar?,
        bindings[4] as TextView?,
    ),
    OnClickListener.Listener {
    /**
     * Public entry point: `mapBindings` walks `root` and fills the 12 slots using `sIncludes` for
     * the included layouts and `sViews` for id-only views. The private constructor then reads
     * those slots by index.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 12, sIncludes, sViews))

    // bits of the bindings that still have to be evaluated
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * The `ConstraintLayout` from slot 0; `executeBindings` sets its background from the theme's
     * icon background color.
     */
    @JvmField
    val rootLayout: ConstraintLayout

    /**
     * Created with id 2 and attached to the toolbar's navigation button.
     * `_internalCallbackOnClick` has no case for id 2, so a click on it calls nothing.
     */
    @JvmField
    val resolveColorClickListener: OnClickListener

    /**
     * Created with id 1 and attached to `backButton`; a click runs `onNavigationClick` without
     * passing the view.
     */
    @JvmField
    val mbindingClickListener: OnClickListener

    /**
     * Created with id 4 and attached to `searchButton`; a click runs `onSearchClick` with the
     * clicked view.
     */
    @JvmField
    val mbindingClickListener1: OnClickListener

    /**
     * Created with id 3 and attached to `menuButton`; a click runs `onMenuClick` with the clicked
     * view.
     */
    @JvmField
    val mcallbackClickListener: OnClickListener

    /**
     * `mDirtyFlags` is initialized to -1 before this block runs. The `invalidateAll` call at the
     * end of this block replaces it with the single full-rebind bit 0x100000.
     */
    init {
        val barrier = bindings[11] as Barrier?
        black.setTag(null)
        white.setTag(null)
        backButton.setTag(null)
        menuButton.setTag(null)
        searchButton.setTag(null)
        val tabs = this.tabs
        if (tabs != null) {
            // Registers the included layout as a child of this binding, so it follows this binding
            // through pending checks, invalidation and lifecycle changes.
            setContainedBinding(tabs)
        }
        val searchBar = this.searchBar
        if (searchBar != null) {
            setContainedBinding(searchBar)
        }
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        status.setTag(null)
        toolbar.setTag(null)
        menuTitle.setTag(null)
        // Links this binding to the root view, so it can later be looked up from that view.
        setRootTag(root)
        // The number passed to each listener is the id that `_internalCallbackOnClick` switches
        // on. These listeners are only attached to views in `executeBindings`, under the 0x100000
        // bit.
        resolveColorClickListener = OnClickListener(this, 2)
        mbindingClickListener = OnClickListener(this, 1)
        mbindingClickListener1 = OnClickListener(this, 4)
        mcallbackClickListener = OnClickListener(this, 3)
        // Marks everything dirty and schedules the first binding pass. This must come last, after
        // every listener field has been assigned.
        invalidateAll()
    }

    /**
     * Each setter follows the same four steps: store the value, OR its own dirty bit (0x10 here)
     * under the lock, notify the property id that `setVariable` maps back to this setter (14), and
     * request a rebind. No equality check is made, so setting the same value again still marks the
     * bit and causes a rebind.
     */
    override fun setBadgeCount(value: Int?) {
        this.badgeCount = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    override fun setTitle(value: String?) {
        this.title = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * Bit 0x80000 makes the mask 0x180000 in `executeBindings` match. A null icon there is
     * replaced by the close drawable on `backButton`.
     */
    override fun setNavigationIcon(value: Drawable?) {
        this.navigationIcon = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80000L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    override fun setContentDescription(value: String?) {
        this.contentDescription = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(57)
        super.requestRebind()
    }

    /**
     * A null value is later unboxed as false, so the black and white views are switched off.
     */
    override fun setShowBackButton(value: Boolean?) {
        this.showBackButton = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setOverflowIcon(value: Drawable?) {
        this.overflowIcon = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setSubtitle(value: String?) {
        this.subtitle = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setTitleColor(value: Int?) {
        this.titleColor = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    override fun setHint(value: String?) {
        this.hint = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8000L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    override fun setSubtitleColor(value: Int?) {
        this.subtitleColor = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10000L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    override fun setHomeIcon(value: Drawable?) {
        this.homeIcon = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Registers the widget as observed field 3 before storing it. Later changes inside it
     * therefore arrive through `onFieldChange` as the same bit 0x8 that this setter sets, and
     * trigger `tabs.setUiState` again.
     */
    override fun setMenuModel(value: AirshipWidget?) {
        updateRegistration(3, value)
        this.menuModel = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Only stored and flagged here. The back button's listener reads this field when clicked, so
     * changing it needs no new listener.
     */
    override fun setOnNavigationClick(value: Function0<Unit>?) {
        this.onNavigationClick = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(39)
        super.requestRebind()
    }

    override fun setOnMenuClick(value: Function1<View, Unit>?) {
        this.onMenuClick = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40000L
        }
        notifyPropertyChanged(40)
        super.requestRebind()
    }

    override fun setOnSearchClick(value: Function1<View, Unit>?) {
        this.onSearchClick = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(43)
        super.requestRebind()
    }

    /**
     * Checks this binding's own dirty word first under the lock, then asks both included bindings.
     * A child with pending work keeps this binding reported as pending even when `mDirtyFlags` is
     * 0.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true
        }
        if (tabs.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets only 0x100000, not every bit. This works because each mask in `executeBindings` except
     * 0x20800000 contains that bit, so all sections run. Both child bindings are invalidated too,
     * so the whole tree is rebound.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100000L
        }
        searchBar.invalidateAll()
        tabs.invalidateAll()
        super.requestRebind()
    }

    /**
     * Forwards the owner to both included bindings, so any lifecycle-aware observation inside them
     * follows the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        searchBar.setLifecycleOwner(lifecycleOwner)
        tabs.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Routes a change notification by the local id under which the source was registered: 0 is the
     * theme `StateFlow`, and 3 is the menu model. A `false` result means the change needs no
     * rebind.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int,
    ): Boolean =
        when (localFieldId) {
            0 -> resolveColorTheme(
                `object` as StateFlow<*>?,
                fieldId,
            )
            1 -> onChangeTabs(
                `object` as MapSearchBarBinding?,
                fieldId,
            )
            2 -> onChangeSearchBar(
                `object` as StatusBinding2?,
                fieldId,
            )
            3 -> onChangeMenuModel(
                `object` as AirshipWidget?,
                fieldId,
            )
            else -> false
        }

    /**
     * Reacts only when `fieldId` is 0, meaning the whole observed value changed. It then sets bit
     * 0x1, which re-runs every theme-driven section, for example the masks 0x101001, 0x100001,
     * 0x104001 and 0x110001.
     */
    private fun resolveColorTheme(
        observable: StateFlow<*>?,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeTabs(
        observable: MapSearchBarBinding?,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeSearchBar(
        observable: StatusBinding2?,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Uses the same bit 0x8 as `setMenuModel`, so both a new model and a change inside the current
     * one lead to `tabs.setUiState` on the next pass.
     */
    private fun onChangeMenuModel(
        observable: AirshipWidget?,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Maps each property id to its typed setter; the casts throw if the value has the wrong type.
     * It returns `false` only for ids not listed, so the caller knows the variable does not belong
     * to this layout.
     */
    override fun setVariable(
        variableId: Int,
        variable: Any?,
    ): Boolean {
        when (variableId) {
            14 -> {
                setBadgeCount(variable as Int?)
            }
            10 -> {
                setTitle(variable as String?)
            }
            11 -> {
                setNavigationIcon(variable as Drawable?)
            }
            57 -> {
                setContentDescription(variable as String?)
            }
            20 -> {
                setShowBackButton(variable as Boolean?)
            }
            21 -> {
                setOverflowIcon(variable as Drawable?)
            }
            19 -> {
                setSubtitle(variable as String?)
            }
            12 -> {
                setTitleColor(variable as Int?)
            }
            50 -> {
                setHint(variable as String?)
            }
            13 -> {
                setSubtitleColor(variable as Int?)
            }
            51 -> {
                setHomeIcon(variable as Drawable?)
            }
            36 -> {
                setMenuModel(variable as AirshipWidget?)
            }
            39 -> {
                @Suppress("UNCHECKED_CAST")
                setOnNavigationClick(variable as Function0<Unit>?)
            }
            40 -> {
                @Suppress("UNCHECKED_CAST")
                setOnMenuClick(variable as Function1<View, Unit>?)
            }
            43 -> {
                @Suppress("UNCHECKED_CAST")
                setOnSearchClick(variable as Function1<View, Unit>?)
            }
            // Id 63 only raises bit 0x1000. That bit makes the sections under masks 0x101000 and
            // 0x101001 run again: they clear the toolbar's navigation icon and the menu title, and
            // restyle the search view.
            63 -> {
                // only null is accepted for this variable
                if (variable != null) {
                    throw ClassCastException()
                }
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
                notifyPropertyChanged(63)
                super.requestRebind()
            }
            // Bit 0x20000 reaches the mask 0x120000, which only calls
            // `searchBar.markDirtyStatus()` on the next pass.
            1 -> {
                // only null is accepted for this variable
                if (variable != null) {
                    throw ClassCastException()
                }
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20000L
                }
                notifyPropertyChanged(1)
                super.requestRebind()
            }
            else -> return false
        }
        // Reached only by the listed ids. A non-null value for ids 63 or 1 throws before this
        // point.
        return true
    }

    /**
     * The id comes from the listener that fired: 1 is the back button, 3 the menu button and 4 the
     * search button. Each callback is read when the click happens and skipped when null, so a
     * click before a callback is set does nothing.
     */
    override fun _internalCallbackOnClick(
        viewId: Int,
        v: View,
    ) {
        when (viewId) {
            1 -> {
                val callback: Function0<Unit>? = this.onNavigationClick
                if (callback != null) {
                    callback()
                }
            }
            3 -> {
                val callback: Function1<View, Unit>? = this.onMenuClick
                if (callback != null) {
                    callback(v)
                }
            }
            4 -> {
                val callback: Function1<View, Unit>? = this.onSearchClick
                if (callback != null) {
                    callback(v)
                }
            }
        }
    }

    /**
     * Sections are gated by masks over the flag word. The low bits come from setters and
     * observers, and 0x100000 is the full-rebind bit. While it runs, the method ORs in extra bits
     * that record whether a nullable input is present. Values are computed first and applied to
     * views afterwards. The child bindings run last, after this pass has passed them their new
     * inputs.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copies and clears the flags under the lock. A setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val badgeCount = this.badgeCount
        val title = this.title
        var overflowIcon: Drawable? = this.overflowIcon
        val contentDescription = this.contentDescription
        val showBackButton = this.showBackButton
        var homeIcon: Drawable? = this.homeIcon
        val subtitle = this.subtitle
        val titleColor = this.titleColor
        val hint = this.hint
        val subtitleColor = this.subtitleColor
        var navigationIcon: Drawable? = this.navigationIcon
        val menuModel = this.menuModel

        var overflowIconPresent = false
        // For each nullable input, a present or absent bit is added to the local copy of the
        // flags. Only the title and subtitle absent bits (0x20000000 and 0x800000) are tested
        // again below, by the mask 0x20800000.
        if ((dirtyFlags and 0x100100L) != 0L) {
            overflowIconPresent = overflowIcon != null
            dirtyFlags = dirtyFlags or if (overflowIconPresent) 0x10000000L else 0x8000000L
        }
        var showBack = false
        if ((dirtyFlags and 0x100400L) != 0L) {
            // `safeUnbox` turns a null `Boolean` into false.
            showBack = ViewDataBinding.safeUnbox(showBackButton)
        }
        var homeIconPresent = false
        if ((dirtyFlags and 0x100800L) != 0L) {
            homeIconPresent = homeIcon != null
            dirtyFlags = dirtyFlags or if (homeIconPresent) 0x400000L else 0x200000L
        }
        var theme: ThemeColors? = null
        var cardColors: ComponentColors? = null
        var textColor = 0
        var cardBackground = 0
        var paletteColor = 0
        var iconBackground = 0
        // Re-registers the theme flow as observed field 0 each time this section runs, so later
        // emissions come back through `resolveColorTheme` as bit 0x1. Every color stays 0 when the
        // flow, its value or a color group is null.
        if ((dirtyFlags and 0x101001L) != 0L) {
            val themeFlow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow)
            theme = themeFlow?.value as ThemeColors?
            val buttonColors = theme?.getButtonColors()
            textColor = buttonColors?.surface ?: 0
            // This inner block runs only for a theme change or a full rebind. A title, hint or
            // subtitle change that reached the outer mask 0x101001 through bit 0x1000 leaves these
            // colors at 0.
            if ((dirtyFlags and 0x100001L) != 0L) {
                val palette = theme?.getPaletteColors()
                cardColors = theme?.getCardColors()
                val iconColors = theme?.getIconColors()
                paletteColor = if (palette != null) {
                    when (palette.variant) {
                        1 -> palette.surface
                        else -> palette.surface
                    }
                } else {
                    0
                }
                cardBackground = cardColors?.background ?: 0
                iconBackground = iconColors?.background ?: 0
            }
        }
        var titleColorPresent = false
        if ((dirtyFlags and 0x104001L) != 0L) {
            titleColorPresent = titleColor != null
            dirtyFlags = dirtyFlags or if (titleColorPresent) 0x40000000L else 0x20000000L
        }
        var subtitleColorPresent = false
        if ((dirtyFlags and 0x110001L) != 0L) {
            subtitleColorPresent = subtitleColor != null
            dirtyFlags = dirtyFlags or if (subtitleColorPresent) 0x1000000L else 0x800000L
        }
        var navigationIconPresent = false
        if ((dirtyFlags and 0x180000L) != 0L) {
            navigationIconPresent = navigationIcon != null
            dirtyFlags = dirtyFlags or if (navigationIconPresent) 0x4000000L else 0x2000000L
        }
        // The icon sections below share one pattern. A dirty but null icon is replaced by the
        // `ic24_close` drawable, loaded from its button's context. A clean icon is set to null
        // here, but it is only applied under the same mask, so the null never reaches a view.
        val menuModelDirty = dirtyFlags and 0x100008L
        val homeIconDirty = dirtyFlags and 0x100800L
        if (homeIconDirty != 0L) {
            if (!homeIconPresent) {
                homeIcon = AppCompatResources.getDrawable(searchButton.context, R.drawable.ic24_close)
            }
        } else {
            homeIcon = null
        }
        val navigationIconDirty = dirtyFlags and 0x180000L
        if (navigationIconDirty != 0L) {
            if (!navigationIconPresent) {
                navigationIcon = AppCompatResources.getDrawable(backButton.context, R.drawable.ic24_close)
            }
        } else {
            navigationIcon = null
        }
        // a missing title or subtitle color falls back to the theme's card background
        if ((dirtyFlags and 0x20800000L) != 0L) {
            // Worked case: `setTitleColor(null)` sets 0x4000, which matches the mask 0x104001.
            // `titleColorPresent` is then false, so 0x20000000 is added, and this block reads the
            // theme's card background again. As a result, `menuButtonTint` becomes that background
            // color, or 0 when there is no theme or no card colors.
            val themeFlow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow)
            if (themeFlow != null) {
                theme = themeFlow.value as ThemeColors?
            }
            if (theme != null) {
                cardColors = theme.getCardColors()
            }
            if (cardColors != null) {
                cardBackground = cardColors.background
            }
        }
        val overflowIconDirty = dirtyFlags and 0x100100L
        if (overflowIconDirty != 0L) {
            if (!overflowIconPresent) {
                overflowIcon = AppCompatResources.getDrawable(menuButton.context, R.drawable.ic24_close)
            }
        } else {
            overflowIcon = null
        }
        val subtitleColorDirty = dirtyFlags and 0x110001L
        // The search button's tint is the subtitle color when set, and otherwise the card
        // background. It is null when clean, but it is only used under the same mask.
        val searchButtonTint: Int? =
            if (subtitleColorDirty != 0L) {
                if (subtitleColorPresent) subtitleColor!! else cardBackground
            } else {
                null
            }
        val titleColorDirty = dirtyFlags and 0x104001L
        // Same rule for the menu button, driven by the title color. For example,
        // `setTitleColor(0xFF0000FF.toInt())` makes the tint exactly that value.
        val menuButtonTint: Int? =
            if (titleColorDirty != 0L) {
                if (titleColorPresent) titleColor!! else cardBackground
            } else {
                null
            }
        // Applies the theme colors, using 0 for any color that is missing. `black` gets the
        // palette color, `white`, the root and the toolbar get the icon background, `backButton`
        // is tinted with the card background, and `status` takes the button surface color.
        if ((dirtyFlags and 0x100001L) != 0L) {
            ViewUtils.setBackgroundColor(this.black, paletteColor)
            ViewUtils.setBackgroundColor(this.white, iconBackground)
            ViewUtils.setImageTintColor(this.backButton, cardBackground)
            rootLayout.background = ColorDrawable(iconBackground)
            this.status.setTextColor(textColor)
            this.toolbar.background = ColorDrawable(iconBackground)
        }
        if ((dirtyFlags and 0x100400L) != 0L) {
            ViewUtils.setEnabledFlag(this.black, showBack)
            ViewUtils.setEnabledFlag(this.white, showBack)
        }
        // Attached only on a full rebind, which `init` triggers once. The callbacks themselves can
        // change later without re-attaching, because each listener reads its field at click time.
        if ((dirtyFlags and 0x100000L) != 0L) {
            this.backButton.setOnClickListener(mbindingClickListener)
            this.menuButton.setOnClickListener(mcallbackClickListener)
            this.searchButton.setOnClickListener(mbindingClickListener1)
            this.toolbar.setNavigationOnClickListener(resolveColorClickListener)
        }
        if (navigationIconDirty != 0L) {
            this.backButton.setImageDrawable(navigationIcon)
        }
        if ((dirtyFlags and 0x100020L) != 0L) {
            ViewUtils.setContentDesc(this.backButton, title)
        }
        if ((dirtyFlags and 0x100010L) != 0L) {
            ViewBindingAdapters.setImageTint(this.backButton, badgeCount)
            ViewBindingAdapters.setImageTint(this.menuButton, badgeCount)
            ViewBindingAdapters.setImageTint(this.searchButton, badgeCount)
        }
        if (overflowIconDirty != 0L) {
            this.menuButton.setImageDrawable(overflowIcon)
        }
        if (titleColorDirty != 0L) {
            ViewUtils.setImageTintColor(this.menuButton, menuButtonTint)
        }
        if ((dirtyFlags and 0x102000L) != 0L) {
            ViewUtils.setContentDesc(this.menuButton, subtitle)
        }
        if (homeIconDirty != 0L) {
            this.searchButton.setImageDrawable(homeIcon)
        }
        if (subtitleColorDirty != 0L) {
            ViewUtils.setImageTintColor(this.searchButton, searchButtonTint)
        }
        if ((dirtyFlags and 0x108000L) != 0L) {
            ViewUtils.setContentDesc(this.searchButton, hint)
        }
        // Passes the current model, which may be null, to the included binding. That binding's own
        // pass runs at the end of this method.
        if (menuModelDirty != 0L) {
            this.tabs.setUiState(menuModel)
        }
        if ((dirtyFlags and 0x120000L) != 0L) {
            this.searchBar.markDirtyStatus()
        }
        if ((dirtyFlags and 0x100200L) != 0L) {
            TextViewBindingAdapter.setText(this.status, contentDescription)
        }
        if ((dirtyFlags and 0x101000L) != 0L) {
            this.toolbar.navigationIcon = null
            TextViewBindingAdapter.setText(this.menuTitle, null)
            this.menuTitle.setTextColor(0)
        }
        // Runs on a theme change, a full rebind or a bit-0x1000 change. It finds the action view
        // of the toolbar's first menu item with id 0 and does nothing further when that view is
        // not a `SearchView`.
        if ((dirtyFlags and 0x101001L) != 0L) {
            // colors the toolbar's search view; hint icon and cursor are only reachable via reflection
            val toolbar = this.toolbar
            val item: MenuItem? = toolbar.menu.findItem(0)
            val searchView = item?.actionView as? SearchView
            if (searchView != null) {
                val searchText = searchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)
                if (searchText != null) {
                    searchText.setHintTextColor(0)
                    searchText.setTextColor(textColor)
                    val hintIconField = SearchView::class.java.getDeclaredField("mSearchHintIcon")
                    hintIconField.isAccessible = true
                    val hintItem: MenuItem? = toolbar.menu.findItem(0)
                    val hintIcon = hintIconField.get(hintItem?.actionView as? SearchView) as Drawable
                    val hintDrawable = hintIcon.mutate()
                    val mode = PorterDuff.Mode.SRC_IN
                    hintDrawable.setColorFilter(0, mode)
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 29 the cursor drawable is public, so it is tinted directly. Older
                    // versions go through the `TextView` fields inside the `try`.
                    if (sdkInt >= 29) {
                        val cursorDrawable = searchText.textCursorDrawable
                        if (cursorDrawable != null) {
                            cursorDrawable.mutate().setColorFilter(0, mode)
                        }
                    } else {
                        try {
                            val cursorResField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                            cursorResField.isAccessible = true
                            val cursorRes = cursorResField.getInt(searchText)
                            // Below API 28, the editor's cursor field gets an array holding the
                            // tinted drawable twice. On API 28, only the cursor resource id is
                            // replaced with `R.drawable.cursor`.
                            if (sdkInt < 28) {
                                val editorField = TextView::class.java.getDeclaredField("mEditor")
                                editorField.isAccessible = true
                                val editor = editorField.get(searchText)
                                val cursorField = editor.javaClass.getDeclaredField("mCursorDrawable")
                                cursorField.isAccessible = true
                                val context: Context = toolbar.context
                                val cursor = context.getDrawable(cursorRes)
                                if (cursor != null) {
                                    cursor.mutate().setColorFilter(0, mode)
                                }
                                cursorField.set(editor, arrayOf<Drawable?>(cursor, cursor))
                            } else {
                                cursorResField.set(searchText, R.drawable.cursor)
                            }
                        } catch (e: Exception) {
                            // A failure in the cursor step is only logged. The search, close and
                            // text colors below are still applied.
                            Timber.e(e)
                        }
                    }
                }
            }
            if (searchView != null) {
                val searchIcon: ImageView? = searchView.findViewById<AppCompatImageView>(R.id.search_button)
                if (searchIcon != null) {
                    val drawable = searchIcon.drawable
                    if (drawable != null) {
                        drawable.mutate().setColorFilter(0, PorterDuff.Mode.SRC_IN)
                    }
                }
            }
            if (searchView != null) {
                val closeIcon: ImageView? = searchView.findViewById<AppCompatImageView>(R.id.search_close_btn)
                if (closeIcon != null) {
                    val drawable = closeIcon.drawable
                    if (drawable != null) {
                        drawable.mutate().setColorFilter(0, PorterDuff.Mode.SRC_IN)
                    }
                }
            }
        }
        // Runs the included bindings after this one, so the inputs given to them in this pass
        // (`setUiState`, `markDirtyStatus`) are bound right away.
        executeBindingsOn(this.searchBar)
        executeBindingsOn(this.tabs)
    }

    companion object {
        /**
         * Holds the layouts included in this one, with 12 slots in line with the array size passed
         * to `mapBindings`.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(12)

        @JvmField
        val sViews: SparseIntArray

        init {
            // The root layout (index 0) includes two layouts, whose bindings are stored at slots 9
            // and 10 of the array.
            sIncludes.setIncludes(
                0,
                arrayOf("layout_new_burger_menu", "layout_burger_menu"),
                intArrayOf(9, 10),
                intArrayOf(R.layout.layout_new_burger_menu, R.layout.layout_burger_menu),
            )
            // Views found only by id, not by tag; the barrier is stored at slot 11.
            sViews = SparseIntArray()
            sViews.put(R.id.barrier, 11)
        }
    }
}
