/*
 * Binds a loading and error panel. Eight typed setters each store a value in a base-class field,
 * set one dirty bit and request a rebind. executeBindings later updates only the views whose bits
 * are set, and bit 0x100 forces every branch, including attaching the click listeners. The click
 * callbacks read the current lambdas when a click arrives, so swapping a lambda needs no view
 * update. mDirtyFlags is only read or written inside synchronized(this).
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.automation.model.ViewBindingAdapters
import com.airbnb.lottie.LottieAnimationView
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.RoundedTextButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlin.Unit
import androidx.databinding.ViewDataBinding
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import com.bravara.lib.mobile_ui.generated.callback.Function0 as InvokeCallback
import views.ViewUtils

/**
 * Slots 0 to 6 of the mapBindings array go to the base class as its exposed views, and slot 7
 * becomes retryButton.
 */
class LoadingStateBinding private constructor(
  views: Array<View>,
  bindings: Array<Any?>,
) : ProgressStateBinding(null, views[0], bindings[4] as ConstraintLayout,
    bindings[6] as AppCompatImageButton, bindings[1] as AppCompatImageView,
    bindings[0] as ConstraintLayout, bindings[2] as CircularProgressIndicator,
    bindings[3] as TextView, bindings[5] as TextView), InvokeCallback.Listener, OnClickListener.Listener {
  /**
   * Starts with every bit set, and init then replaces it with 0x100 through invalidateAll. The
   * bits 0x1 through 0x80 each belong to one setter.
   */
  var mDirtyFlags: Long = -1L

  val retryButton: RoundedTextButton

  val mOldCallbacks: InvokeCallback

  val mCallback10: OnClickListener

  /**
   * Reached through mCallback10, which closeButton gets on a full rebind. It runs onRetryClick as
   * it stands at click time and does nothing when that is null; sourceId is not checked.
   */
  override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
    val onRootClickAction: Function0<Unit>? = this.onRetryClick
    if (onRootClickAction != null) {
      onRootClickAction.invoke()
    }
  }

  /**
   * Reached through mOldCallbacks, which is handed to retryButton. It runs the current
   * onCloseClick if one is set.
   */
  override fun _internalCallbackInvoke(sourceId: Int) {
    val buttonClickAction: Function0<Unit>? = this.onCloseClick
    if (buttonClickAction != null) {
      buttonClickAction.invoke()
    }
  }

  // Collects the bound views of every root view before handing them to the base binding.
  constructor(views: Array<View>) : this(views, ViewDataBinding.mapBindings(null, views, 9, null, sViewsWithIds))

  init {
    bindings[8] as LottieAnimationView?
    this.errorViewContainer.setTag(null)
    this.closeButton.setTag(null)
    this.iconView.setTag(null)
    this.loadingViewContainer.setTag(null)
    this.retryButton = bindings[7] as RoundedTextButton
    this.retryButton.setTag(null)
    this.progress.setTag(null)
    this.titleView.setTag(null)
    this.subtitleView.setTag(null)
    for (view in views) {
      view.setTag(R.id.dataBinding, this)
    }
    this.mOldCallbacks = InvokeCallback(this, 2)
    this.mCallback10 = OnClickListener(this, 1)
    // Comes after both callbacks exist, because the full rebind it schedules attaches them to the
    // buttons.
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    // Bit 0x100 requests a full rebind, including the click listeners.
    synchronized(this) {
      mDirtyFlags = 0x100L
    }
    requestRebind()
  }

  override fun onFieldChange(
    localFieldId: Int,
    obj: Any?,
    fieldId: Int,
  ): Boolean {
    return false
  }

  /**
   * Maps generated variable ids to setters; for example, id 9 with true calls setLoading(true).
   * Unknown ids return false, so the caller knows the variable was not taken. A value of the wrong
   * type fails the cast with ClassCastException.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    if (42 == variableId) {
      this.setOnRetryClick(variable as Function0<Unit>?)
    }
    else if (8 == variableId) {
      this.setIconTint(variable as Int?)
    }
    else if (48 == variableId) {
      this.setTitleColor(variable as Int?)
    }
    else if (9 == variableId) {
      this.setLoading(variable as Boolean?)
    }
    else if (7 == variableId) {
      this.setMessage(variable as String?)
    }
    else if (25 == variableId) {
      this.setBackgroundColor(variable as Int?)
    }
    else if (37 == variableId) {
      this.setOnCloseClick(variable as Function0<Unit>?)
    }
    else if (56 == variableId) {
      this.setStrokeColor(variable as Int?)
    }
    else {
      return false
    }
    return true
  }

  /**
   * Bit 0x1 is never tested on its own in executeBindings, because the click callback reads
   * onRetryClick when it fires.
   */
  override fun setOnRetryClick(onRetryClickAction: Function0<Unit>?) {
    this.onRetryClick = onRetryClickAction
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(42)
    super.requestRebind()
  }

  /**
   * Stores into backgroundColor and sets 0x2, and executeBindings applies that field as the retry
   * button text color.
   */
  override fun setIconTint(iconTint: Int?) {
    this.backgroundColor = iconTint
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(8)
    super.requestRebind()
  }

  /**
   * Stores into strokeColor and sets 0x4, which drives the close button stroke and the retry
   * ripple.
   */
  override fun setTitleColor(titleColor: Int?) {
    this.strokeColor = titleColor
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(48)
    super.requestRebind()
  }

  override fun setLoading(loading: Boolean?) {
    this.loading = loading
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(9)
    super.requestRebind()
  }

  override fun setMessage(message: String?) {
    this.message = message
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x10L
    }
    notifyPropertyChanged(7)
    super.requestRebind()
  }

  /**
   * Stores into titleColor and sets 0x20, which colors the close button, the icon, the progress
   * indicator and the title.
   */
  override fun setBackgroundColor(backgroundColor: Int?) {
    this.titleColor = backgroundColor
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x20L
    }
    notifyPropertyChanged(25)
    super.requestRebind()
  }

  override fun setOnCloseClick(onCloseClick: Function0<Unit>?) {
    this.onCloseClick = onCloseClick
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x40L
    }
    notifyPropertyChanged(37)
    super.requestRebind()
  }

  /**
   * Stores into iconTint and sets 0x80, which only the subtitle text color reads.
   */
  override fun setStrokeColor(strokeColor: Int?) {
    this.iconTint = strokeColor
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x80L
    }
    notifyPropertyChanged(56)
    super.requestRebind()
  }

  /**
   * Takes and clears the bits under the lock, then runs each branch whose mask overlaps them.
   * Every mask includes 0x100, so a full rebind updates all views. For example, after setMessage
   * alone the flags are 0x10, so only the 0x110 branch runs.
   */
  override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags
      this.mDirtyFlags = 0
    }
    val buttonTextColor: Int? = this.backgroundColor
    val strokeColor: Int? = this.strokeColor
    val loading: Boolean? = this.loading
    val message: String? = this.message
    val titleColor: Int? = this.titleColor
    val subtitleColor: Int? = this.iconTint
    // safeUnbox turns a null loading into false and a null color into 0. When the matching bits
    // are clear, these defaults go unused because their branches are skipped.
    val isLoading: Boolean =
        if (dirtyFlags and 0x108L != 0L) ViewDataBinding.safeUnbox(loading) else false
    val titleColorValue: Int =
        if (dirtyFlags and 0x120L != 0L) ViewDataBinding.safeUnbox(titleColor) else 0
    val subtitleColorValue: Int =
        if (dirtyFlags and 0x180L != 0L) ViewDataBinding.safeUnbox(subtitleColor) else 0
    if (dirtyFlags and 0x100L != 0L) {
      this.closeButton.setOnClickListener(this.mCallback10)
      this.retryButton.setOnClick(this.mOldCallbacks)
    }
    if (dirtyFlags and 0x120L != 0L) {
      // The tint helper gets the nullable titleColor, while the indicator and the title text take
      // the unboxed int, so null becomes 0 for them.
      ViewUtils.setTint(this.closeButton, titleColor)
      ViewUtils.setTint(this.iconView, titleColor)
      this.progress.setIndicatorColor(titleColorValue)
      this.titleView.setTextColor(titleColorValue)
    }
    if (dirtyFlags and 0x104L != 0L) {
      ViewBindingAdapters.setStrokeColor(this.closeButton, strokeColor)
      this.retryButton.setColorRipple(strokeColor)
    }
    if (dirtyFlags and 0x110L != 0L) {
      this.retryButton.setButtonText(message)
    }
    if (dirtyFlags and 0x102L != 0L) {
      this.retryButton.setButtonTextColor(buttonTextColor)
    }
    if (dirtyFlags and 0x108L != 0L) {
      ViewUtils.setVisible(this.retryButton, isLoading)
    }
    if (dirtyFlags and 0x180L != 0L) {
      this.subtitleView.setTextColor(subtitleColorValue)
    }
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      put(R.id.lottie_animation_retry, 8)
    }
  }
}
