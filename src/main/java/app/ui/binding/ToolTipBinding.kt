/*
 * Binds a tooltip's colors to two observed state flows. Theme colors style the action button, and
 * partner colors style the arrow, the bubble background and the texts. executeBindings registers
 * each flow, and onFieldChange turns a new value into that flow's dirty bit for the next pass.
 * invalidateAll sets 0x4, which both groups include, so the first pass registers both flows and
 * applies every color.
 */
package app.ui.binding

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.automation.model.ViewBindingAdapters
import app.session2.ThemeColors
import app.session2.ThemeStore
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.commons.tooltip.ToolTipArrowView
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.flow.StateFlow
import partner.PrineNo
import app.finder.FinderFragment

class ToolTipBinding(
  bindingComponent: DataBindingComponent?,
  root0: View,
  arrowLeft: ToolTipArrowView,
  arrowLeftOverlay: ToolTipArrowView,
  arrowDown: ToolTipArrowView,
  arrowDownOverlay: ToolTipArrowView,
  arrowRight: ToolTipArrowView,
  arrowRightOverlay: ToolTipArrowView,
  arrowUp: ToolTipArrowView,
  arrowUpOverlay: ToolTipArrowView,
  title: RelativeLayout,
  tooltipTitle: TextView,
  leftButton: AppCompatButton,
  root1: LinearLayout,
  viewContainer: RelativeLayout,
  tooltipText: TextView,
) : TooltipBinding(bindingComponent, root0, arrowLeft, arrowLeftOverlay, arrowDown,
    arrowDownOverlay, arrowRight, arrowRightOverlay, arrowUp, arrowUpOverlay, title, tooltipTitle,
    leftButton, root1, viewContainer, tooltipText) {
  /**
   * Starts at 0, so nothing is pending until invalidateAll or a flow change sets a bit.
   */
  var mDirtyFlags: Long = 0L

  override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags
      this.mDirtyFlags = 0
    }
    // Bit 0x1: theme colors changed, bit 0x2: partner colors changed, bit 0x4: full rebind.
    val themeDirty = dirtyFlags and 0x5L
    var textColor = 0
    var drawable: Drawable? = null
    var borderColor: Int
    var buttonTextColor: Int
    var buttonBackgroundColor: Int
    if (themeDirty != 0L) {
      val colorsAsState: StateFlow<*>? = ThemeStore.colorsAsState
      // Registering under local field id 0 routes later emissions of this flow to bit 0x1 in
      // onFieldChange. A null flow or value makes every color fall back to 0.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, colorsAsState)
      val value = colorsAsState?.value as ThemeColors?
      val input = value?.inputColors
      val buttons = value?.buttons()
      val palette = value?.palette()
      borderColor = input?.border ?: 0
      buttonTextColor = buttons?.textColor ?: 0
      buttonBackgroundColor = palette?.background ?: 0
    } else {
      buttonBackgroundColor = 0
      borderColor = 0
      buttonTextColor = 0
    }
    val partnerDirty = dirtyFlags and 0x6L
    var arrowColor: Int?
    if (partnerDirty != 0L) {
      // Local field id 1 routes this flow's emissions to bit 0x2. A missing value or color leaves
      // arrowColor null, and textColor becomes 0 through safeUnbox.
      val tooltipColors: StateFlow<*> = ThemeStore.getCurrentPrineNo()
      ViewDataBindingKtx.updateStateFlowRegistration(this, 1, tooltipColors)
      val value = tooltipColors.value as PrineNo?
      val partnerColors = value?.partnerColors
      val text = partnerColors?.text
      val surface = partnerColors?.surface
      val textColorValue: Int? = text?.whiteDynamic
      arrowColor = surface?.brandPrimary
      textColor = ViewDataBinding.safeUnbox(textColorValue)
    } else {
      arrowColor = null
    }
    if (partnerDirty != 0L) {
      this.arrow3.arrowColor = arrowColor
      val view: View = this.tooltipContainer
      // mutate() gives this drawable its own state, so the color filter does not tint other users
      // of the same resource. A null arrowColor leaves the bubble untinted, and a resource that
      // fails to load clears the background.
      val bubble: Drawable? = view.context.getDrawable(R.drawable.info_bubble_background_default)
      if (bubble != null) {
        if (arrowColor != null) {
          bubble.mutate().setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
        }
        drawable = bubble
      }
      view.setBackground(drawable)
      this.titleView.setTextColor(textColor)
      this.message.setTextColor(textColor)
    }
    if (themeDirty != 0L) {
      val button: View = this.actionButton
      val context: Context = button.context
      // The selector is filtered with the palette background, which is 0 when theme colors are
      // missing.
      val closeBackground: Drawable? = context.getDrawable(R.drawable.tool_tip_close_button_selector)
      if (closeBackground != null) {
        closeBackground.mutate().setColorFilter(buttonBackgroundColor, PorterDuff.Mode.SRC_IN)
        button.setBackground(closeBackground)
      }
      this.actionButton.setTextColor(buttonTextColor)
      ViewBindingAdapters.setStrokeColor(this.actionButton, borderColor)
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  override fun onFieldChange(
    localFieldId: Int,
    obj: Any?,
    fieldId: Int,
  ): Boolean {
    // Only an emission (fieldId 0) from one of the two registered flows sets a bit and returns
    // true. Any other combination returns false.
    when (localFieldId) {
      0 -> {
        obj as StateFlow<*>?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
          }
          return true
        }
      }
      1 -> {
        obj as StateFlow<*>?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
          }
          return true
        }
      }
    }
    return false
  }

  /**
   * Stored without a dirty bit or a rebind, and executeBindings never reads it.
   */
  override fun setViewModel(viewModel: FinderFragment?) {
    this.mViewModel = viewModel
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    return true
  }

  /**
   * Maps layout ids to slots 6 through 17 of the binding array.
   */
  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      put(R.id.arrowUpOverlay, 6)
      put(R.id.horizontalLayout, 7)
      put(R.id.arrowLeft, 8)
      put(R.id.arrowLeftOverlay, 9)
      put(R.id.arrowRight, 10)
      put(R.id.arrowRightOverlay, 11)
      put(R.id.contentOverlay, 12)
      put(R.id.bottomMargin, 13)
      put(R.id.buttonContainer, 14)
      put(R.id.leftButtonContainer, 15)
      put(R.id.arrowDown, 16)
      put(R.id.arrowDownOverlay, 17)
    }
  }
}
