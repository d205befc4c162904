/*
 * Binds a tab header whose colors come from two ThemeStore StateFlows, one for theme colors and
 * one for partner colors, and whose three clickable views all run the page model's onClick.
 * Setters and change callbacks OR bits into dirtyFlags under the lock. executeBindings clears
 * them, reads both flows when bit 1, 2 or 8 is set, and applies each group of colors only under
 * its own mask. Bit 8 is in every mask, so the first bind attaches the listeners and paints every
 * color.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.automation.model.ViewBindingAdapters
import app.charging.stations.FragmentViewModel
import app.session2.ButtonColors
import app.session2.ColorPalette
import theme.IconColors
import app.session2.ThemeColors
import app.session2.ThemeStore
import app.storage.BuilderUtils
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import views.ViewUtils
import com.bravara.ev.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.StateFlow
import partner.PrineNo
import ui.theme.Icons
import ui.theme.PartnerColors

// The views are mapped once by index and handed to the base binding.
class TabBannerBinding private constructor(view: View, bindings: Array<Any?>) : TabPanelBinding(
        null, view,
        bindings[2] as TextView?, bindings[3] as AppCompatImageView?, bindings[0] as RelativeLayout?,
        bindings[5] as View?, bindings[4] as TabLayout?, bindings[1] as View?, bindings[7] as ViewPager?
), OnClickListener.Listener {

    /**
     * Bits: 1 theme flow, 2 partner theme flow, 4 page model, 8 full rebind. The flags start with
     * every bit set, and invalidateAll() in init narrows them to 8. Every read and write holds the lock on
     * this.
     */
    var dirtyFlags: Long = -1L
    /**
     * Each listener wraps this binding with the id that _internalCallbackOnClick later receives as
     * sourceId.
     */
    val clickListenerTabs: OnClickListener
    val clickListenerBack: OnClickListener
    val clickListenerForward: OnClickListener

    /**
     * Maps the view tree into 8 slots with no included layouts, locating slots 6 and 7 by view id.
     */
    constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 8, null, viewIdToIndex))

    /**
     * Unlike the flows, the page model is registered as an observable under local id 2, so a
     * property change on it sets bit 4 through onFieldChange; property 64 is the id that
     * setVariable routes here.
     */
    override fun setPageModel(pageModel: FragmentViewModel?) {
        updateRegistration(2, pageModel)
        this.pageModel = pageModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // 0xb covers the theme flow (1), the partner flow (2) and a full rebind (8).
        val themeOrPartnerDirty = 0xbL and dirtyFlags
        var textColor = 0
        val rippleColor: Int
        val tabTextColor: Int
        val indicatorColor: Int?
        val backgroundColor: Int
        val headerColor: Int
        if (themeOrPartnerDirty != 0L) {
            val themeFlow: StateFlow<ThemeColors?>? = ThemeStore.themeFlow
            val prineNoFlow: StateFlow<PrineNo?> = ThemeStore.prineNoFlow
            // Local ids 0 and 1 match onFieldChange cases 0 and 1, so a new value on either flow
            // sets bit 1 or bit 2.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, themeFlow)
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, prineNoFlow)
            val themeColors: ThemeColors? = if (themeFlow != null) themeFlow.value else null
            val prineNo: PrineNo? = prineNoFlow.value
            val headerColors: IconColors? = if (themeColors != null) themeColors.iconColors else null
            val partnerColors: PartnerColors? = if (prineNo != null) prineNo.partnerColors else null
            // Mask 9 is the theme flow plus a full rebind. Example: only the partner flow changed
            // (flags 2), so themeDirty is 0 and ripple, text, background and header colors stay 0;
            // the write block guarded by the same mask 9 is skipped, so those zeros never reach
            // the views.
            val themeDirty = dirtyFlags and 9L
            rippleColor = if (themeDirty != 0L && headerColors != null) headerColors.ripple() else 0
            // Read whenever either flow is dirty, so a partner-only change still pairs the current
            // theme's primary color with the new indicator color.
            tabTextColor = if (headerColors != null) headerColors.primary else 0
            val icons: Icons? = if (partnerColors != null) partnerColors.icons else null
            // Null when there is no partner, no partner colors or no icons; the tab color calls
            // below are then skipped and the tabs keep their previous colors.
            indicatorColor = if (icons != null) icons.brandPrimary else null
            if (themeDirty != 0L) {
                val buttonColors: ButtonColors?
                val colorPalette: ColorPalette?
                val surfaceColors: app.session2.SurfaceColors?
                if (themeColors != null) {
                    buttonColors = themeColors.buttonColors
                    colorPalette = themeColors.colorPalette
                    surfaceColors = themeColors.surfaceColors
                } else {
                    surfaceColors = null
                    colorPalette = null
                    buttonColors = null
                }
                textColor = if (buttonColors != null) buttonColors.labelColor else 0
                backgroundColor = if (colorPalette != null) colorPalette.background else 0
                headerColor = if (surfaceColors != null) surfaceColors.surface else 0
            } else {
                headerColor = 0
                backgroundColor = 0
            }
        } else {
            tabTextColor = 0
            backgroundColor = 0
            rippleColor = 0
            indicatorColor = null
            headerColor = 0
        }
        // Only invalidateAll() sets bit 8. Listeners are therefore attached on the initial bind and after each
        // invalidateAll() call, never on a color change alone.
        if (dirtyFlags and 8L != 0L) {
            titleView.setOnClickListener(clickListenerForward)
            iconView.setOnClickListener(clickListenerBack)
            tabsButton.setOnClickListener(clickListenerTabs)
        }
        // Runs on theme changes and full rebinds; the iconView tint and the tab ripple share the
        // one value from the header colors' ripple().
        if (dirtyFlags and 9L != 0L) {
            titleView.setTextColor(textColor)
            ViewBindingAdapters.bindImageTint(iconView, rippleColor)
            ViewUtils.bindBackgroundColor(divider, backgroundColor)
            BuilderUtils.tintBackground(headerColor, headerBackground)
            tabLayout.setTabRippleColor(ColorStateList.valueOf(rippleColor))
        }
        // Mask 0xa reacts to the partner flow and to a full rebind, but not to a theme-only
        // change.
        if (dirtyFlags and 0xaL != 0L) {
            ViewUtils.bindColorResource(iconView, indicatorColor)
        }
        if (themeOrPartnerDirty != 0L) {
            if (indicatorColor != null) {
                // Selected tabs use the partner indicator color for both the indicator and their
                // text, while unselected text uses the theme's primary header color.
                tabLayout.setSelectedTabIndicatorColor(indicatorColor)
                tabLayout.setTabTextColors(tabTextColor, indicatorColor)
            }
        }
    }

    /**
     * Source ids match the OnClickListener ids in init: 3 is iconView, 2 is titleView, 1 is
     * tabsButton. All run the page model's onClick. A null model or null onClick makes the click do
     * nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, v: View?) {
        when (sourceId) {
            3 -> {
                val model: FragmentViewModel? = pageModel
                if (model != null) {
                    val onClick: Function0<*>? = model.onClick
                    if (onClick != null) {
                        onClick.invoke()
                    }
                }
            }
            1, 2 -> {
                val model: FragmentViewModel? = pageModel
                if (model != null) {
                    val onClick: Function0<*>? = model.onClick
                    onClick?.invoke()
                }
            }
        }
    }

    /**
     * Only this binding's own flags count, since it has no included bindings to ask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Overwrites the flags with 8, which lies inside masks 0xb, 8, 9 and 0xa, so the next bind
     * redoes every block, including attaching the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Case ids follow the registrations: 0 is the theme flow, 1 the partner flow and 2 the page
     * model; only fieldId 0, a whole-object change, marks a bit, and other field ids fall through
     * to false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                return true
            }
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only id 64 is accepted; a non-null value of another type fails at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (64 == variableId) {
            setPageModel(variable as FragmentViewModel?)
            return true
        }
        return false
    }

    init {
        titleView.setTag(null)
        // iconView alone keeps a tag, the string "flap"; the other views have their tags cleared
        // after mapping.
        iconView.setTag("flap")
        divider.setTag(null)
        headerBackground.setTag(null)
        tabLayout.setTag(null)
        tabsButton.setTag(null)
        setRootTag(view)
        // The listeners are assigned before invalidateAll(), so they are in place when the bind it
        // schedules attaches them under bit 8.
        clickListenerTabs = OnClickListener(this, 1)
        clickListenerBack = OnClickListener(this, 3)
        clickListenerForward = OnClickListener(this, 2)
        invalidateAll()
    }

    companion object {
        val viewIdToIndex: SparseIntArray

        init {
            // These views are found by id instead of by binding tag: legacyApiHelper goes to slot
            // 6 and viewPager to slot 7, which is passed to the base as the ViewPager.
            viewIdToIndex = SparseIntArray()
            viewIdToIndex.put(R.id.legacyApiHelper, 6)
            viewIdToIndex.put(R.id.viewPager, 7)
        }
    }
}
