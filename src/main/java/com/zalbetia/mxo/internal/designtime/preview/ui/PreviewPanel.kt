/*
 * Shows a preview bar as two popup windows over an activity: a top bar with a TID text and three
 * count fields, and a bottom bar with mode radio buttons, an SDK settings button and an exit
 * option. A presenter is attached at construction. It calls show() with an activity, then setters
 * such as setMode, setTid and setLaunchpadInformation fill in the inflated views. Taps on the
 * bottom bar go back to the presenter as exit, mode, settings or dismiss calls. setDisplayHeight
 * and setStatusBarHeight must be called before show(), because show() reads them once to place
 * both popups.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.interactions.selectInteractionConfigurations
import com.zalbetia.mxo.internal.phoneconfiguration.runOnUiThread
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import com.zalbetia.mxo.R
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.legacy.QuatatoContext
import com.zalbetia.mxo.internal.legacy.highlight.HighlightDrawer
import com.zalbetia.mxo.internal.legacy.highlight.InteractionVisibilityResolver
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.OneActivityInteractions
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_LOGGER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyLegacy.LEGACY_ALL_INTERACTIONS
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState.STORE
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.DESTROY_ERROR
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.HIDE_ERROR
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.NULL_CONTEXT
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.PANEL_INIT_ERROR
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.SET_LAUNCHPAD_ERROR
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.SET_LIVE_ERROR
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.SET_MODE_ERROR
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.SET_MONITOR_URL_ERROR
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.SET_TID_ERROR
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.SET_VISIBLE_INFO_ERROR
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreview.SHOW_LOADING_ERROR
import com.zalbetia.mxo.internal.ui.components.loading.UiComponentLoadingDialog
import com.zalbetia.mxo.internal.ui.components.loading.uiComponentLoadingDialog
import com.zalbetia.mxo.internal.ui.text.createLabelWithCaption
import com.zalbetia.mxo.internal.ui.toSdkThemedContext
import com.zalbetia.mxo.internal.ui.toSdkThemedLayoutInflater
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatButton
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatRadioButton
import java.lang.ref.WeakReference

/**
 * This view is driven by PreviewPanelPresenter. UI changes are posted through
 * runOnUiThread, and the activity is held weakly. Between hide() and the next show(),
 * the setters leave the UI unchanged.
 */
internal class PreviewPanel(
  private var presenter: PreviewPanelPresenter?
) : PreviewPanelView {
  /**
   * Screen height in pixels, used by show() as the base for the bottom popup's y offset; it stays
   * 0 until setDisplayHeight is called.
   */
  private var displayHeight = 0
  /**
   * Y offset in pixels for the top popup, so it sits just below the status bar; it stays 0 until
   * setStatusBarHeight is called.
   */
  private var statusBarHeight = 0
  /**
   * Set by show() and cleared by hide(). Every setter that needs a context returns early or logs
   * when this or its target is null.
   */
  private var weakActivity: WeakReference<Activity>? = null
  /**
   * Loading dialog bound to one activity. showLoading replaces it when asked to show over a
   * different activity.
   */
  private var loading: UiComponentLoadingDialog? = null
  private var topPopupWindow: PopupWindow? = null
  private var topPanel: View? = null
  private var bottomPopupWindow: PopupWindow? = null
  private var bottomPanel: View? = null
  private var radioGroupModes: RadioGroup? = null
  private var radioButtonInTheWorks: TTFAppCompatRadioButton? = null
  private var radioButtonLaunchpad: TTFAppCompatRadioButton? = null
  private var radioButtonLive: TTFAppCompatRadioButton? = null
  /**
   * Uses the logger from the service locator when one is registered as a Logger, otherwise falls
   * back to the Logger object itself.
   */
  private val logger: Logger = ServiceLocator.instance?.locate(COMMON_LOGGER) as? Logger ?: Logger
  /**
   * Int.MIN_VALUE marks "no color captured yet", so hide() only restores a color that show()
   * actually read.
   */
  private var originalStatusBarColor: Int = Int.MIN_VALUE

  /**
   * Reports user changes of the checked radio button to the presenter. setMode unhooks this
   * listener while it checks a button from code, so presenter-driven changes are not echoed back.
   */
  private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
    when (checkedId) {
      // Exit is a radio button in the group, so choosing it arrives here as a check change.
      R.id.preview_panel_bottom_radiobutton_exit -> {
        presenter?.exit()
      }
      R.id.preview_panel_bottom_radiobutton_launchpad -> {
        presenter?.selectLaunchpad()
      }
      R.id.preview_panel_bottom_radiobutton_works -> {
        presenter?.selectInTheWorks()
      }
      R.id.preview_panel_bottom_radiobutton_live -> {
        presenter?.selectLive()
      }
    }
  }

  /**
   * Also fires when the user taps a mode that is already checked, a tap that produces no
   * checked-change event.
   */
  private val radioButtonOnClickListener = View.OnClickListener {
    // Taps that leave a radio button unchecked are ignored. Views that are not radio buttons fall
    // through to the when, which only matches the three mode buttons.
    if (it is TTFAppCompatRadioButton && !it.isChecked) {
      return@OnClickListener
    }

    when (it) {
      radioButtonInTheWorks -> presenter?.selectInTheWorks()
      radioButtonLaunchpad -> presenter?.selectLaunchpad()
      radioButtonLive -> presenter?.selectLive()
    }
  }

  /**
   * Invoked whenever the bottom popup closes, including outside touches and the dismiss() in
   * hide(). The presenter is told in each case.
   */
  private val bottomPopupDismissListener = PopupWindow.OnDismissListener { presenter?.dismiss() }

  init {
    try {
      // A failure here is logged and the panel is still created; the presenter may then be unaware
      // of this view.
      presenter?.attach(this)
    } catch (exception: Exception) {
      logger.log(PANEL_INIT_ERROR, exception)
    }
  }

  /**
   * Builds a two-part label (name plus caption) through createLabelWithCaption. It returns null
   * when no activity is held, and setting null text on a TextView leaves it empty.
   */
  private fun getStyledListItemText(
    name: String,
    date: String?,
    style: Int = R.style.QuatatoPreview_ListItem_TextSpannable_Label
  ): Spanned? {
    val reference = weakActivity ?: return null
    val activity = reference.get()
    if (activity == null) {
      (ServiceLocator.instance?.let { it.locate(COMMON_LOGGER) as? Logger ?: Logger })?.debug { "WeakReference null." }
      return null
    }
    return activity.createLabelWithCaption(
      name,
      date,
      style,
      R.style.QuatatoPreview_ListItem_TextSpannable_Caption,
      R.dimen.th_preview_bottom_list_item_line_height_extra
    )
  }

  // A key of -1 stands for an empty text.
  private fun getStyledListItemText(nameKey: Int, dateKey: Int): Spanned? {
    // Same activity check as the string overload, because string resources need a live context.
    val reference = weakActivity ?: return null
    val activity = reference.get()
    if (activity == null) {
      (ServiceLocator.instance?.let { it.locate(COMMON_LOGGER) as? Logger ?: Logger })?.debug { "WeakReference null." }
      return null
    }
    // For example, (R.string.th_empty_live_description, -1) gives that string as the name and ""
    // as the date.
    val name: String = if (nameKey != -1) activity.getString(nameKey) else ""
    val date: String = if (dateKey != -1) activity.getString(dateKey) else ""

    return getStyledListItemText(name, date)
  }

  private fun setCapturesCount(captureCount: Int) {
    setTopPanelText(R.id.capture_count, captureCount.toString())
  }

  private fun setOptimizationsCount(optimizationCount: Int) {
    setTopPanelText(R.id.optimise_count, optimizationCount.toString())
  }

  /**
   * Fills the three counters in the top panel from the interactions visible in the current
   * activity. It silently does nothing when no activity, interaction list or visible interaction
   * is found.
   */
  private fun setPointCounts() {
    weakActivity?.let { reference ->
      val activity = reference.get()
      if (activity != null) {
        // Looked up with a second argument of false, so a missing registration leads to null here
        // rather than to the code below.
        val interactions: OneActivityInteractions? =
          ServiceLocator.instance?.locate(LEGACY_ALL_INTERACTIONS, false) as? OneActivityInteractions
        val unavailableInteractions: OneActivityInteractions? = interactions

        unavailableInteractions?.let {
          // Returns the ids of interactions currently visible in this activity; each id is matched
          // below against configuration paths.
          val availableInteractions =
            InteractionVisibilityResolver.getAvailableInteractions(
              activity,
              (ServiceLocator.instance?.locate(LEGACY_MXO_CONTEXT) as? QuatatoContext)?.interactionViews
            )
          val availableInteractionConfigurations = mutableListOf<InteractionConfiguration>()
          val store: Store<QuatatoState> = (ServiceLocator.instance?.locate(STORE) as? Store<QuatatoState>) ?: Store.EMPTY_STORE
          // If the store's state is not a QuatatoState, this cast throws. show() catches it
          // before either popup is shown.
          val state = store.state as QuatatoState
          for (availableInteractionId in availableInteractions) {
            // Re-selects the configuration list from the state for each id and keeps the first one
            // whose path, as an ASCII string, equals the id.
            val result = selectInteractionConfigurations(state)
              ?.find { it.path?.toASCIIString() == availableInteractionId }
            result?.let { interactionConfiguration -> availableInteractionConfigurations.add(interactionConfiguration) }
          }

          // Each configuration writes all three counters in turn. When several match, the values
          // of the last one in the list remain on screen.
          for (interaction in availableInteractionConfigurations) {
            setTrackersCount(interaction.captureActivitySummaries.count())
            setCapturesCount(interaction.captureAttributeSummaries.count())
            // A null optimization summary list is shown as 0.
            setOptimizationsCount(interaction.optimizationPointsSummaries?.count() ?: 0)
          }
        }
      } else {
        (ServiceLocator.instance?.let { it.locate(COMMON_LOGGER) as? Logger ?: Logger })?.debug { "WeakReference null." }
      }
    }
  }

  /**
   * Looks the view up in the top panel, so after hide() nulls topPanel this does nothing.
   */
  private fun setTopPanelText(id: Int, value: String) {
    (topPanel?.findViewById<View>(id) as? AppCompatTextView)?.text = value
    (topPanel?.findViewById<View>(id) as? TextView)?.text = value
  }

  private fun setTrackersCount(trackerCount: Int) {
    setTopPanelText(R.id.track_count, trackerCount.toString())
  }

  /**
   * Detaches the presenter first, then releases the loading dialog and the popups. The finally
   * block nulls the presenter even on failure, so every listener's presenter call becomes a no-op.
   */
  override fun destroy() {
    try {
      presenter?.detach()
      loading?.destroy()
      hide()
    } catch (exception: Exception) {
      logger.log(DESTROY_ERROR, exception)
    } finally {
      presenter = null
      loading = null
    }
  }

  /**
   * Restoring the status bar and dismissing the popups are in separate try blocks, so a failed
   * color restore never stops the dismissal.
   */
  override fun hide() {
    runOnUiThread {
      try {
        if (originalStatusBarColor != Int.MIN_VALUE) {
          weakActivity?.get()?.let { activity -> activity.window.statusBarColor = originalStatusBarColor } ?: run {
            (ServiceLocator.instance?.let { it.locate(COMMON_LOGGER) as? Logger ?: Logger })?.debug { "WeakReference null." }
          }
        }
      } catch (ignored: Throwable) {
        // Restoring the status bar color is best effort.
      }
      try {
        // Dismissing the bottom popup triggers bottomPopupDismissListener, so the presenter
        // receives dismiss() from this call as well.
        bottomPopupWindow?.dismiss()
        topPopupWindow?.dismiss()
      } catch (exception: Exception) {
        logger.log(HIDE_ERROR, exception)
      } finally {
        // Cleared even if dismiss threw, so later setters cannot touch views from the previous
        // show().
        bottomPanel = null
        topPanel = null
        radioButtonInTheWorks = null
        radioButtonLaunchpad = null
        radioButtonLive = null
        bottomPopupWindow = null
        topPopupWindow = null
        radioGroupModes = null
        weakActivity = null
      }
    }
  }

  override fun setDisplayHeight(displayHeight: Int) {
    this.displayHeight = displayHeight
  }

  /**
   * Enables the launchpad button and labels it with a name and snapshot date. NULL_CONTEXT is
   * logged only when no activity is available; a missing button still counts as success.
   */
  override fun setLaunchpadInformation(launchpadName: String?, launchpadDate: String?) {
    runOnUiThread {
      try {
        var success = false
        weakActivity?.let { reference ->
          val activityContext = reference.get()
          if (activityContext != null) {
            radioButtonLaunchpad?.apply {
              treatFirstLineAsSingleLine(true)
              // The two spaces after the label are kept as written; the live label below uses one.
              text = getStyledListItemText(
                "${activityContext.getString(R.string.th_launchpad_label)}  $launchpadName",
                "${activityContext.getString(R.string.th_snapshot_taken)} $launchpadDate"
              )
              isEnabled = true
            }
            success = true
          } else {
            (ServiceLocator.instance?.let { it.locate(COMMON_LOGGER) as? Logger ?: Logger })?.debug { "WeakReference null." }
          }
        }
        if (!success) logger.log(NULL_CONTEXT)
      } catch (exception: Exception) {
        logger.log(SET_LAUNCHPAD_ERROR, exception)
      }
    }
  }

  /**
   * Unlike the launchpad setter, success is set inside apply, so NULL_CONTEXT is also logged when
   * the live button is missing.
   */
  override fun setLiveInformation(liveName: String?, liveDate: String?) {
    runOnUiThread {
      try {
        var success = false
        weakActivity?.let { reference ->
          val activityContext = reference.get()
          if (activityContext != null) {
            radioButtonLive?.apply {
              text = getStyledListItemText(
                "${activityContext.getString(R.string.th_live_label)} $liveName",
                "${activityContext.getString(R.string.th_published)} $liveDate"
              )
              isEnabled = true
              success = true
            }
          } else {
            (ServiceLocator.instance?.let { it.locate(COMMON_LOGGER) as? Logger ?: Logger })?.debug { "WeakReference null." }
          }
        }
        if (!success) logger.log(NULL_CONTEXT)
      } catch (exception: Exception) {
        logger.log(SET_LIVE_ERROR, exception)
      }
    }
  }

  /**
   * Takes its context from the button itself rather than from the held activity, so it works
   * whenever the bottom panel exists.
   */
  override fun setLogStatus(logEnabled: Boolean) {
    runOnUiThread {
      bottomPanel?.findViewById<TTFAppCompatButton>(R.id.preview_panel_bottom_button_admin_configuration)?.let {
        val statusString = if (logEnabled) {
          it.context.getString(R.string.th_logging_is_on)
        } else {
          it.context.getString(R.string.th_logging_is_off)
        }
        val sdkSettings = it.context.getString(R.string.th_sdk_settings_label)

        it.text = getStyledListItemText(
          sdkSettings,
          statusString
        )
        it.isSelected = false
      }
    }
  }

  /**
   * Checks the button that matches the mode and shows the top separator and content only for
   * PREVIEW_WORKS. Any other mode leaves the UI untouched.
   */
  override fun setMode(sdkMode: SdkMode) {
    runOnUiThread {
      try {
        val selectedButton: CompoundButton?
        val separatorVisibility: Int
        when (sdkMode) {
          SdkMode.PREVIEW_WORKS -> {
            selectedButton = radioButtonInTheWorks
            separatorVisibility = View.VISIBLE
          }
          SdkMode.PREVIEW_LAUNCHPAD -> {
            selectedButton = radioButtonLaunchpad
            separatorVisibility = View.GONE
          }
          SdkMode.PREVIEW_LIVE -> {
            selectedButton = radioButtonLive
            separatorVisibility = View.GONE
          }
          else -> {
            return@runOnUiThread
          }
        }
        // Unhooked so the programmatic check below does not call the presenter. Without this,
        // setMode would trigger selectX, which could call setMode again.
        radioGroupModes?.setOnCheckedChangeListener(null)
        selectedButton?.isChecked = true
        radioGroupModes?.setOnCheckedChangeListener(onCheckedChangeListener)
        // Separator and content share one visibility: VISIBLE for in-the-works, GONE for launchpad
        // and live.
        topPanel?.findViewById<View>(R.id.preview_top_panel_separator)?.visibility = separatorVisibility
        topPanel?.findViewById<View>(R.id.preview_top_panel_content)?.visibility = separatorVisibility
      } catch (exception: Exception) {
        logger.log(SET_MODE_ERROR, exception)
      }
    }
  }

  /**
   * Status becomes true only when an activity is held and the TID view exists; otherwise
   * NULL_CONTEXT is logged.
   */
  override fun setMonitorUrl(urlString: String?) {
    runOnUiThread {
      try {
        var status = false
        weakActivity?.let { reference ->
          val activity = reference.get()
          if (activity != null) {
            // Tapping the TID text shares the monitor URL.
            val textOnClickListener: View.OnClickListener? = urlString?.let { requestedUrl ->
              View.OnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, requestedUrl)
                // Starts the share from the activity captured when this listener was built, not
                // from whatever activity is current at tap time.
                activity.startActivity(intent)
              }
            }
            topPanel?.findViewById<View>(R.id.preview_panel_tid_text)?.let {
              it.setOnClickListener(textOnClickListener)
              status = true
            }
          } else {
            (ServiceLocator.instance?.let { it.locate(COMMON_LOGGER) as? Logger ?: Logger })?.debug { "WeakReference null." }
          }
        }
        if (!status) {
          logger.log(NULL_CONTEXT)
        }
      } catch (exception: Exception) {
        logger.log(SET_MONITOR_URL_ERROR, exception)
      }
    }
  }

  override fun setStatusBarHeight(statusBarHeight: Int) {
    this.statusBarHeight = statusBarHeight
  }

  /**
   * A null TID is inserted as it stands by the string template.
   */
  override fun setTid(tid: String?) {
    runOnUiThread {
      try {
        setTopPanelText(R.id.preview_panel_tid_text, "TID:  $tid")
      } catch (exception: Exception) {
        logger.log(SET_TID_ERROR, exception)
      }
    }
  }

  /**
   * Only disables buttons here. Launchpad and live are enabled again only by
   * setLaunchpadInformation and setLiveInformation, while in-the-works follows the flag both ways.
   */
  override fun setVisibleInformation(previewPanelVisibleInformation: PreviewPanelVisibleInformation) {
    runOnUiThread {
      try {
        radioButtonInTheWorks?.isEnabled = previewPanelVisibleInformation.enableInTheWorks
        if (!previewPanelVisibleInformation.enableLaunchPad) {
          radioButtonLaunchpad?.isEnabled = false
          // Replaces the launchpad text with the label and an empty-launchpad description.
          val launchpadText = getStyledListItemText(R.string.th_launchpad_label, R.string.th_empty_launchpad_description)
          radioButtonLaunchpad?.text = launchpadText
        }
        if (!previewPanelVisibleInformation.enableLive) {
          radioButtonLive?.isEnabled = false
          // Live shows only its empty description as the name, with an empty caption.
          val liveText = getStyledListItemText(R.string.th_empty_live_description, -1)
          radioButtonLive?.text = liveText
        }
      } catch (exception: Exception) {
        logger.log(SET_VISIBLE_INFO_ERROR, exception)
      }
    }
  }

  // region Preview popups.
  override fun show(activity: Activity) {
    runOnUiThread {
      try {
        // Stored before anything else so that getStyledListItemText and setPointCounts, called
        // later in this block, can reach the activity.
        weakActivity = WeakReference(activity)
        loading = activity.uiComponentLoadingDialog()

        try {
          // Override the status bar color to match the color of the preview panel; failures are ignored.
          originalStatusBarColor = activity.window.statusBarColor
          val sdkThemedContext = activity.toSdkThemedContext(R.style.QuatatoThemeDark)
          activity.window.statusBarColor = sdkThemedContext.getColor(R.color.th_night_100)
        } catch (ignored: Exception) {
        }

        val layoutInflater = activity.toSdkThemedLayoutInflater()

        // Inflated with a null parent, then measured with UNSPECIFIED specs so measuredHeight is
        // known before the popup is placed. The same height is fixed into its layout params.
        bottomPanel = layoutInflater.inflate(
          R.layout.th_layout_preview_panel_bottom_bar,
          null
        )?.also { inflatedView ->
          val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
          inflatedView.measure(widthSpec, widthSpec)
          val height = inflatedView.measuredHeight
          val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
          )
          layoutParams.height = height
          inflatedView.layoutParams = layoutParams
        }
        topPanel = layoutInflater.inflate(R.layout.th_layout_preview_panel_top_bar, null)

        // Every mode button starts with the same sub text; later setters replace the launchpad and
        // live captions.
        radioButtonInTheWorks =
          bottomPanel?.findViewById<TTFAppCompatRadioButton>(R.id.preview_panel_bottom_radiobutton_works)
            ?.apply {
              text = getStyledListItemText(R.string.th_works_label, R.string.th_works_sub_text)
              setOnClickListener(radioButtonOnClickListener)
            }
        radioButtonLaunchpad =
          bottomPanel?.findViewById<TTFAppCompatRadioButton>(R.id.preview_panel_bottom_radiobutton_launchpad)
            ?.apply {
              text = getStyledListItemText(R.string.th_launchpad_label, R.string.th_works_sub_text)
              setOnClickListener(radioButtonOnClickListener)
            }
        radioButtonLive =
          bottomPanel?.findViewById<TTFAppCompatRadioButton>(R.id.preview_panel_bottom_radiobutton_live)
            ?.apply {
              text = getStyledListItemText(R.string.th_live_label, R.string.th_works_sub_text)
              setOnClickListener(radioButtonOnClickListener)
            }
        bottomPanel?.findViewById<TTFAppCompatButton>(R.id.preview_panel_bottom_button_admin_configuration)?.let {
          val sdkSettings = it.context.getString(R.string.th_sdk_settings_label)
          // Starts as logging off until setLogStatus reports the real state.
          it.text = getStyledListItemText(sdkSettings, it.context.getString(R.string.th_logging_is_off))
          it.setOnClickListener { presenter?.sdkSettings() }
        }
        bottomPanel?.findViewById<AppCompatRadioButton>(R.id.preview_panel_bottom_radiobutton_exit)
          ?.let {
            it.isAllCaps = false
            it.text = getStyledListItemText(it.context.getString(R.string.th_exit_preview), null, R.style.QuatatoPreview_ListItem_Exit)
          }
        radioGroupModes = bottomPanel?.findViewById<RadioGroup>(R.id.preview_panel_bottom_radiogroup_modes)
          ?.apply { setOnCheckedChangeListener(onCheckedChangeListener) }

        // Focusable and outside-touchable, so touches outside or back presses can dismiss it and
        // reach the presenter through the dismiss listener. The empty background is set only on
        // API 26 and below.
        bottomPopupWindow = PopupWindow(bottomPanel, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
          .apply {
            isOutsideTouchable = true
            isFocusable = true
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
              setBackgroundDrawable(BitmapDrawable())
            }
            animationStyle = R.style.thLegacyPreviewPanelAnimationBottom
            setOnDismissListener(bottomPopupDismissListener)
          }
        // The top bar neither takes focus nor dismisses on outside touch, so only hide() removes
        // it.
        topPopupWindow = PopupWindow(topPanel, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
          .apply {
            isOutsideTouchable = false
            isFocusable = false
            animationStyle = R.style.thLegacyPreviewPanelAnimationTop
          }

        // Runs after both panels exist, since it writes into the top panel's counters.
        setPointCounts()

        val decorView = HighlightDrawer.getDecorView(activity)
        // Y offset that puts the bottom bar's top edge at displayHeight minus its measured height.
        // For example, displayHeight 2000 and a measured height of 300 give 1700.
        var bottomPanelHeight = displayHeight - (bottomPanel?.measuredHeight ?: 0)
        // On Android 7.0 the bottom panel is shifted up by a further 48dp.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
          // Converts 48dp to pixels with the panel's display metrics. At density 2.625 that is
          // 126, so the example offset becomes 1700 - 126 = 1574.
          val deltaDp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            48f,
            bottomPanel?.resources?.displayMetrics
          ).toInt()
          bottomPanelHeight -= deltaDp
        }

        // NO_GRAVITY makes x and y absolute offsets within the decor view's window.
        bottomPopupWindow?.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, bottomPanelHeight)
        topPopupWindow?.showAtLocation(HighlightDrawer.getDecorView(activity), Gravity.NO_GRAVITY, 0, statusBarHeight)
      } catch (exception: Exception) {
        logger.log(PANEL_INIT_ERROR, exception)
      }
    }
  }
  // endregion

  // region Loading.
  override fun showLoading(show: Boolean, activity: Activity?) {
    runOnUiThread {
      try {
        if (show && activity != null) {
          if (activity != weakActivity?.get()) {
            loading?.destroy()
            loading = activity.uiComponentLoadingDialog()
          }
          loading?.show()
        } else {
          // A null activity while show() holds one counts as different. The dialog is then
          // destroyed and loading becomes null, so the hide below does nothing.
          if (activity != weakActivity?.get()) {
            loading?.destroy()
            loading = null
          }
          loading?.hide()
        }
      } catch (exception: Exception) {
        logger.log(SHOW_LOADING_ERROR, exception)
      }
    }
  }
  // endregion
}
