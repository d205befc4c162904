/*
 * Binds a map flap layout to a TabStateHolder view model and to two theme StateFlows from
 * ThemeStore, colouring the flap, its count labels and four map-type buttons, and turning clicks
 * into view-model calls. A change takes a fixed path: setViewModel or onFieldChange sets a bit in
 * mDirtyFlags and a rebind is requested, then executeBindings takes and clears the bits under the
 * object lock and updates only the views whose mask overlaps them. Each observable is registered
 * under a local field id from 0 to 6 whose bit is 1 shl id, so onFieldChange and the masks in
 * executeBindings must agree. Clicks come back through _internalCallbackOnClick, keyed by the
 * source id given to each OnClickListener.
 */
package app.ui.binding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.automation.model.ViewBindingAdapters
import app.map.TabStateHolder
import theme.IconColors
import app.session2.SurfaceColors
import theme.TextColors
import app.session2.ThemeColors
import app.session2.ThemeStore
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import views.ViewUtils
import ui.theme.Icons
import ui.theme.PartnerColors
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.bravara.ev.R
import kotlinx.coroutines.flow.StateFlow
import partner.PrineNo

/**
 * The private constructor takes the array filled by mapBindings and hands slots 3, 0, 2, 8 and 1
 * to ListItemBinding2; each index used here and in init must match the layout, since a mismatched
 * slot either fails its cast or binds the wrong view.
 */
public class MapFlapBinding private constructor(
  root: View,
  bindings: Array<Any?>
) : ListItemBinding2(
  null,
  root,
  bindings[3] as AppCompatImageView,
  bindings[0] as RelativeLayout,
  bindings[2] as TextView,
  bindings[8] as TextView,
  bindings[1] as View
), OnClickListener.Listener {
  /**
   * The count labels only get their text color here, secondaryTextColor, refreshed on a theme
   * change or a full rebind; their text is not set by this binding.
   */
  public val availableCountText: TextView

  public val occupiedCountText: TextView

  public val fastEnbwCountText: TextView

  public val fastCountText: TextView

  public val normalCountText: TextView

  public val clusterCountText: TextView

  public val dcCountText: TextView

  /**
   * Selected state follows overviewTab; its click (source id 4) selects tab 1 and logs the value
   * "map".
   */
  public val satelliteButton: AppCompatButton

  /**
   * Selected state follows invoicesTab; its click (source id 5) selects tab 4 and logs the value
   * "hybrid".
   */
  public val hybridButton: AppCompatButton

  /**
   * Selected state follows settingsTab; its click (source id 6) selects tab 2 and logs the value
   * "satellite".
   */
  public val depictionMapButton: AppCompatButton

  /**
   * Selected state follows chargingTab; its click (source id 7) selects tab 3 and logs nothing.
   */
  public val unknownTypeButton: AppCompatButton

  public val unknownCountText: TextView

  public val hybridClickListener: OnClickListener

  /**
   * Set on divider with id 1; dismissClickListener goes on titleView with id 2, and both ids only
   * run closeAction.
   */
  public val flapClickListener: OnClickListener

  public val dismissClickListener: OnClickListener

  /**
   * Set on flapThumb with id 3.
   */
  public val closeClickListener: OnClickListener

  /**
   * Installed on depictionMapButton, while satelliteButton gets mapClickListener, so the pairing
   * of views and listeners follows the ids, not the names.
   */
  public val satelliteClickListener: OnClickListener

  public val mapClickListener: OnClickListener

  public val unknownClickListener: OnClickListener

  // One bit per observed field; 0x80 requests a full rebind.
  public var mDirtyFlags: Long = -1L

  /**
   * mapBindings walks root and collects 35 views into the array, placing the views listed in
   * sViewsWithIds at indices 17 to 34.
   */
  public constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 35, null, sViewsWithIds))

  /**
   * Each cast below throws if the layout holds a different view type at that index, so a layout
   * change shows up when the binding is built.
   */
  init {
    val iamgeDcLabel: ImageView = bindings[32] as ImageView
    val imageAvailablePin: ImageView = bindings[20] as ImageView
    val imageClusterPin: ImageView = bindings[30] as ImageView
    val imageFastChargingPins: ImageView = bindings[26] as ImageView
    val imageFastEnbwChargingPins: ImageView = bindings[24] as ImageView
    val imageNormalChargingPins: ImageView = bindings[28] as ImageView
    val imageOccupiedPin: ImageView = bindings[22] as ImageView
    val imageUnknownPin: ImageView = bindings[34] as ImageView
    val layoutMapTypeButtonContainer: LinearLayout = bindings[18] as LinearLayout
    val relativeAvailableIxvaVelRow: RelativeLayout = bindings[19] as RelativeLayout
    val relativeClusterRow: RelativeLayout = bindings[29] as RelativeLayout
    val relativeDcLabelRow: RelativeLayout = bindings[31] as RelativeLayout
    val relativeFastIxvaVelRow: RelativeLayout = bindings[25] as RelativeLayout
    val relativeFastEnbwIxvaVelRow: RelativeLayout = bindings[23] as RelativeLayout
    val relativeNormalIxvaVelRow: RelativeLayout = bindings[27] as RelativeLayout
    val relativeOccupiedIxvaVelRow: RelativeLayout = bindings[21] as RelativeLayout
    val relativeUnknownIxvaVelRow: RelativeLayout = bindings[33] as RelativeLayout
    val viewLegacyApiHelper: View = bindings[17] as View
    // flapThumb keeps the tag "flap", while the other bound views get null tags, clearing any tag
    // left from layout mapping.
    this.flapThumb.setTag("flap")
    this.availableCountText = bindings[10] as TextView
    this.availableCountText.setTag(null)
    this.occupiedCountText = bindings[11] as TextView
    this.occupiedCountText.setTag(null)
    this.fastEnbwCountText = bindings[12] as TextView
    this.fastEnbwCountText.setTag(null)
    this.fastCountText = bindings[13] as TextView
    this.fastCountText.setTag(null)
    this.normalCountText = bindings[14] as TextView
    this.normalCountText.setTag(null)
    this.clusterCountText = bindings[15] as TextView
    this.clusterCountText.setTag(null)
    this.dcCountText = bindings[16] as TextView
    this.dcCountText.setTag(null)
    this.satelliteButton = bindings[4] as AppCompatButton
    this.satelliteButton.setTag(null)
    this.hybridButton = bindings[5] as AppCompatButton
    this.hybridButton.setTag(null)
    this.depictionMapButton = bindings[6] as AppCompatButton
    this.depictionMapButton.setTag(null)
    this.unknownTypeButton = bindings[7] as AppCompatButton
    this.unknownTypeButton.setTag(null)
    this.unknownCountText = bindings[9] as TextView
    this.unknownCountText.setTag(null)
    this.rootLayout.setTag(null)
    this.titleView.setTag(null)
    this.subtitleView.setTag(null)
    this.divider.setTag(null)
    // setRootTag ties this binding to root so the binding can later be looked up from the view.
    setRootTag(root)
    // listeners
    this.hybridClickListener = OnClickListener(this, 5)
    this.flapClickListener = OnClickListener(this, 1)
    this.dismissClickListener = OnClickListener(this, 2)
    this.closeClickListener = OnClickListener(this, 3)
    this.satelliteClickListener = OnClickListener(this, 6)
    this.mapClickListener = OnClickListener(this, 4)
    this.unknownClickListener = OnClickListener(this, 7)
    // invalidateAll() must come after the listener fields are assigned, because the full rebind it requests
    // installs those listeners on the views.
    invalidateAll()
  }

  /**
   * The assignment replaces rather than ORs, dropping pending bits, but 0x80 is in every mask
   * executeBindings tests, so the full rebind covers them all.
   */
  public override fun invalidateAll(): Unit {
    synchronized(this) {
        mDirtyFlags = 0x80L
    }
    // requestRebind has the data binding runtime run executeBindings later, so the flag must be
    // set before it.
    requestRebind()
  }

  /**
   * Reads under the same lock executeBindings uses to take and clear the flags, so any bit set and
   * not yet consumed counts as pending.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    return false
  }

  /**
   * Only variable id 64 is accepted; false for any other id tells the caller this layout has no
   * such variable.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    when (variableId) {
      64 -> {
        this.setViewModel(variable as TabStateHolder?)
      }
      else -> {
        variableSet = false
      }
    }
    return variableSet
  }

  /**
   * updateRegistration(4) moves the change listener from the old view model to the new one; bit
   * 0x10 is in masks 0x9b, 0x9e, 0xba and 0xda, so all four tab booleans are re-read from the new
   * object, and notifyPropertyChanged(64) tells observers of this binding that the variable
   * changed.
   */
  public override fun setViewModel(viewModel: TabStateHolder?): Unit {
    updateRegistration(4, viewModel)
    this.viewModel = viewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
    }
    notifyPropertyChanged(64)
    requestRebind()
  }

  /**
   * Local field id n maps to bit 1 shl n, e.g. themeColorsFlow (id 3) sets 0x8; only fieldId 0, a
   * change of the whole object, marks a bit, and any other fieldId or local id returns false so
   * nothing is scheduled.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        val invoicesTab: ObservableBoolean? = `object` as ObservableBoolean?
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags = mDirtyFlags or 0x1L
          }
          return true
        }
      }
      1 -> {
        val prineNoFlow: StateFlow<*>? = `object` as StateFlow<*>?
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags = mDirtyFlags or 0x2L
          }
          return true
        }
      }
      2 -> {
        val settingsTab: ObservableBoolean? = `object` as ObservableBoolean?
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags = mDirtyFlags or 0x4L
          }
          return true
        }
      }
      3 -> {
        val themeColorsFlow: StateFlow<*>? = `object` as StateFlow<*>?
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags = mDirtyFlags or 0x8L
          }
          return true
        }
      }
      4 -> {
        val tabStateHolder: TabStateHolder? = `object` as TabStateHolder?
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags = mDirtyFlags or 0x10L
          }
          return true
        }
      }
      5 -> {
        val chargingTab: ObservableBoolean? = `object` as ObservableBoolean?
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags = mDirtyFlags or 0x20L
          }
          return true
        }
      }
      6 -> {
        val overviewTab: ObservableBoolean? = `object` as ObservableBoolean?
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags = mDirtyFlags or 0x40L
          }
          return true
        }
      }
    }
    return false
  }

  /**
   * Taking and clearing mDirtyFlags under the lock means a change arriving during this run sets a
   * fresh bit and gets its own rebind; the locals keep their 0, false or null defaults when their
   * source is null or their mask is not hit.
   */
  public override fun executeBindings(): Unit {
    var invoicesTabGet: Boolean = false
    var settingsTabGet: Boolean = false
    var chargingTabGet: Boolean = false
    var overviewTabGet: Boolean = false
    var accentColor: Int = 0
    var onAccentColor: Int = 0
    var primaryTextColor: Int = 0
    var secondaryTextColor: Int = 0
    var backgroundColor: Int = 0
    var iconTint: Int = 0
    var brandPrimary: Int? = null
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel: TabStateHolder? = this.viewModel
    // 0xff matches any dirty bit, so every run re-registers the sources and computes the shared
    // colors; the narrower masks below decide what else is read and which views are touched.
    if ((dirtyFlags and 0xffL) != 0L) {
      val settings: ThemeStore = ThemeStore
      val prineNoFlow: StateFlow<*> = ThemeStore.prineNo()
      val themeColorsFlow: StateFlow<*>? = ThemeStore.themeColors
      // Re-registering on every run keeps field ids 1 and 3 tied to the flows ThemeStore returns
      // now, so their emissions reach onFieldChange.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 1, prineNoFlow)
      ViewDataBindingKtx.updateStateFlowRegistration(this, 3, themeColorsFlow)
      updateRegistration(4, viewModel)
      // With a null PrineNo or ThemeColors, brandPrimary stays null and the accent and text colors
      // stay 0.
      val prineNo: PrineNo? = prineNoFlow.value as PrineNo?
      val themeColors: ThemeColors? = themeColorsFlow?.value as ThemeColors?
      val partnerColors: PartnerColors? = prineNo?.partnerColors
      var surfaceColors: SurfaceColors? = null
      var textColors: TextColors? = null
      if (themeColors != null) {
        surfaceColors = themeColors.surface()
        textColors = themeColors.text()
      }
      val brandIcons: Icons? = partnerColors?.icons
      if (surfaceColors != null) {
        accentColor = surfaceColors.accent()
      }
      if (textColors != null) {
        onAccentColor = textColors.onAccent()
        primaryTextColor = textColors.primary()
      }
      brandPrimary = brandIcons?.brandPrimary
      // Background, secondary text and icon tint depend only on themeColors, so they are read just
      // when 0x8 or 0x80 is set.
      if ((dirtyFlags and 0x88L) != 0L) {
        if (surfaceColors != null) {
          backgroundColor = surfaceColors.background()
        }
        if (textColors != null) {
          secondaryTextColor = textColors.secondary()
        }
        val iconPalette: IconColors? = themeColors?.icons()
        if (iconPalette != null) {
          iconTint = iconPalette.tint()
        }
      }
      // 0x9b is 0x80, 0x10, 0x8, 0x2 and 0x1: invoicesTab is re-read not only when it changes but
      // also when the view model or either theme flow changes, because bindButton needs both the
      // colors and this flag and a skipped read would pass the default false; the next three
      // blocks follow the same pattern with 0x4, 0x20 or 0x40 in place of 0x1.
      if ((dirtyFlags and 0x9bL) != 0L) {
        val viewModelInvoicesTab: ObservableBoolean? = viewModel?.invoicesTab
        // Registering under id 0 moves the listener to the current view model's invoicesTab, or
        // drops it when that is null.
        updateRegistration(0, viewModelInvoicesTab)
        if (viewModelInvoicesTab != null) {
          invoicesTabGet = viewModelInvoicesTab.get()
        }
      }
      if ((dirtyFlags and 0x9eL) != 0L) {
        val viewModelSettingsTab: ObservableBoolean? = viewModel?.settingsTab
        updateRegistration(2, viewModelSettingsTab)
        if (viewModelSettingsTab != null) {
          settingsTabGet = viewModelSettingsTab.get()
        }
      }
      if ((dirtyFlags and 0xbaL) != 0L) {
        val viewModelChargingTab: ObservableBoolean? = viewModel?.chargingTab
        updateRegistration(5, viewModelChargingTab)
        if (viewModelChargingTab != null) {
          chargingTabGet = viewModelChargingTab.get()
        }
      }
      if ((dirtyFlags and 0xdaL) != 0L) {
        val viewModelOverviewTab: ObservableBoolean? = viewModel?.overviewTab
        updateRegistration(6, viewModelOverviewTab)
        if (viewModelOverviewTab != null) {
          overviewTabGet = viewModelOverviewTab.get()
        }
      }
    }
    // Listeners are installed only on a full rebind, since the listener objects are fixed in init.
    if ((dirtyFlags and 0x80L) != 0L) {
      this.flapThumb.setOnClickListener(closeClickListener)
      this.satelliteButton.setOnClickListener(mapClickListener)
      this.hybridButton.setOnClickListener(hybridClickListener)
      this.depictionMapButton.setOnClickListener(satelliteClickListener)
      this.unknownTypeButton.setOnClickListener(unknownClickListener)
      this.titleView.setOnClickListener(dismissClickListener)
      this.divider.setOnClickListener(flapClickListener)
    }
    if ((dirtyFlags and 0x82L) != 0L) {
      // 0x82 means prineNo changed or a full rebind; brandPrimary may be null here and is passed
      // to tint as is.
      ViewUtils.tint(this.flapThumb, brandPrimary)
    }
    if ((dirtyFlags and 0x88L) != 0L) {
      ViewBindingAdapters.setIconTint(this.flapThumb, iconTint)
      this.availableCountText.setTextColor(secondaryTextColor)
      this.occupiedCountText.setTextColor(secondaryTextColor)
      this.fastEnbwCountText.setTextColor(secondaryTextColor)
      this.fastCountText.setTextColor(secondaryTextColor)
      this.normalCountText.setTextColor(secondaryTextColor)
      this.clusterCountText.setTextColor(secondaryTextColor)
      this.dcCountText.setTextColor(secondaryTextColor)
      this.unknownCountText.setTextColor(secondaryTextColor)
      ViewUtils.applyColor(this.rootLayout, backgroundColor)
      this.titleView.setTextColor(primaryTextColor)
      this.subtitleView.setTextColor(primaryTextColor)
    }
    // Selection uses the narrower 0xd0 (full, view model or overviewTab) because theme flows don't
    // change it, while bindButton below also needs 0x8 and 0x2 for its colors.
    if ((dirtyFlags and 0xd0L) != 0L) {
      this.satelliteButton.setSelected(overviewTabGet)
    }
    if ((dirtyFlags and 0xdaL) != 0L) {
      // A theme change with overviewTab unchanged still repaints this button, since overviewTabGet
      // was re-read under the same 0xda mask.
      ViewBindingAdapters.bindButton(this.satelliteButton, onAccentColor, primaryTextColor, brandPrimary, accentColor, overviewTabGet)
    }
    if ((dirtyFlags and 0x91L) != 0L) {
      this.hybridButton.setSelected(invoicesTabGet)
    }
    if ((dirtyFlags and 0x9bL) != 0L) {
      ViewBindingAdapters.bindButton(this.hybridButton, onAccentColor, primaryTextColor, brandPrimary, accentColor, invoicesTabGet)
    }
    if ((dirtyFlags and 0x94L) != 0L) {
      this.depictionMapButton.setSelected(settingsTabGet)
    }
    if ((dirtyFlags and 0x9eL) != 0L) {
      ViewBindingAdapters.bindButton(this.depictionMapButton, onAccentColor, primaryTextColor, brandPrimary, accentColor, settingsTabGet)
    }
    // chargingTab uses bit 0x20, so its masks are 0xb0 for selection and 0xba for colors.
    if ((dirtyFlags and 0xb0L) != 0L) {
      this.unknownTypeButton.setSelected(chargingTabGet)
    }
    if ((dirtyFlags and 0xbaL) != 0L) {
      ViewBindingAdapters.bindButton(this.unknownTypeButton, onAccentColor, primaryTextColor, brandPrimary, accentColor, chargingTabGet)
    }
  }

  /**
   * Ids 1, 2 and 3 invoke closeAction, and nothing happens when viewModel is null.
   */
  public override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?): Unit {
    // Ids 4 to 7 ignore a click on an already selected button, so a repeated tap neither
    // re-selects its tab nor logs another event; otherwise each calls selectTab and navigation
    // with the same tab number.
    when (sourceId) {
      1, 2 -> {
        val viewModel: TabStateHolder? = this.viewModel
        if (viewModel != null) {
          viewModel.closeAction.invoke()
        }
      }
      3 -> {
        val viewModel: TabStateHolder? = this.viewModel
        if (viewModel != null) {
          viewModel.closeAction.invoke()
          return
        }
      }
      4 -> {
        val viewModel: TabStateHolder? = this.viewModel
        if (viewModel != null) {
          if (callbackArg_0!!.isSelected) {
            return
          }
          // Example: tapping an unselected satelliteButton calls selectTab(1) and navigation(1),
          // then logs "depiction" with depiction_settings "map" through provider.service and again
          // through Tracking.recordEvent.
          viewModel.selectTab(1)
          viewModel.navigation.invoke(1)
          val bundle = Bundle()
          bundle.putString("depiction_settings", "map")
          // The provider is always FIREBASE, the only element of this one-item array.
          val provider: AnalyticsProvider = arrayOf(AnalyticsProvider.FIREBASE)[0]
          provider.service.logEvent(bundle, "depiction")
          Tracking.recordEvent("depiction", provider, bundle)
          return
        }
      }
      5 -> {
        val viewModel: TabStateHolder? = this.viewModel
        if (viewModel != null) {
          if (callbackArg_0!!.isSelected) {
            return
          }
          viewModel.selectTab(4)
          viewModel.navigation.invoke(4)
          val bundle = Bundle()
          bundle.putString("depiction_settings", "hybrid")
          val provider: AnalyticsProvider = arrayOf(AnalyticsProvider.FIREBASE)[0]
          provider.service.logEvent(bundle, "depiction")
          Tracking.recordEvent("depiction", provider, bundle)
          return
        }
      }
      6 -> {
        val viewModel: TabStateHolder? = this.viewModel
        if (viewModel != null) {
          if (callbackArg_0!!.isSelected) {
            return
          }
          viewModel.selectTab(2)
          viewModel.navigation.invoke(2)
          val bundle = Bundle()
          bundle.putString("depiction_settings", "satellite")
          val provider: AnalyticsProvider = arrayOf(AnalyticsProvider.FIREBASE)[0]
          provider.service.logEvent(bundle, "depiction")
          Tracking.recordEvent("depiction", provider, bundle)
          return
        }
      }
      // Id 7 selects tab 3 and navigates like the others but records no analytics event.
      7 -> {
        val viewModel: TabStateHolder? = this.viewModel
        if (viewModel != null) {
          if (callbackArg_0!!.isSelected) {
            return
          }
          viewModel.selectTab(3)
          viewModel.navigation.invoke(3)
          return
        }
      }
    }
  }

  /**
   * sViewsWithIds is built once when the class loads and shared by every instance; mapBindings
   * reads it to place each listed view at its index.
   */
  public companion object {
    // View ids that have no binding field, mapped to their binding index.
    @JvmField
    public val sViewsWithIds: SparseIntArray

    init {
      sViewsWithIds = SparseIntArray().apply {
        put(R.id.view_legacy_api_helper, 17)
        put(R.id.linear_map_type_button_container, 18)
        put(R.id.relative_available_charging_points_row, 19)
        put(R.id.image_available_pin, 20)
        put(R.id.relative_occupied_charging_points_row, 21)
        put(R.id.image_occupied_pin, 22)
        put(R.id.relative_fast_enbw_charging_points_row, 23)
        put(R.id.image_fast_enbw_charging_pins, 24)
        put(R.id.relative_fast_charging_points_row, 25)
        put(R.id.image_fast_charging_pins, 26)
        put(R.id.relative_normal_charging_points_row, 27)
        put(R.id.image_normal_charging_pins, 28)
        put(R.id.relative_cluster_row, 29)
        put(R.id.image_cluster_pin, 30)
        put(R.id.relative_dc_label_row, 31)
        put(R.id.iamge_dc_label, 32)
        put(R.id.relative_unknown_charging_points_row, 33)
        put(R.id.image_unknown_pin, 34)
      }
    }
  }
}
