/*
 * Holds a weak reference to one activity and at most one chip view, added to that activity's
 * window manager. setActivity swaps activities by detaching from the old one before attaching to
 * the new one. destroy detaches the chip, forgets the activity and lets go of the presenter.
 * setLoading, setVisible and transitionUI act only on an attached chip and do nothing otherwise.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import android.app.Activity
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.designtime.R
import java.lang.ref.WeakReference

/**
 * The pokerchip: a round button drawn over the resumed activity (a window of type
 * TYPE_APPLICATION_OVERLAY, so the draw-over permission is asked for first). A tap and a long tap
 * go to the presenter; design time on shows it opaque, off half transparent.
 */
internal class Pokerchip(private val presenter: PokerchipPresenter?) : PokerchipView {

    private var activity: WeakReference<Activity>? = null
    private var chip: View? = null

    init {
        presenter?.attach(this)
    }

    override fun setActivity(activity: Activity) {
        // Giving the same activity again does nothing, so repeated resumes do not remove and
        // re-add the chip.
        if (this.activity?.get() === activity) return
        detachFromWindow()
        this.activity = WeakReference(activity)
        attachToWindow()
    }

    override fun attachToWindow() {
        val activity = activity?.get() ?: return
        if (chip != null || activity.isFinishing) return
        // Without the permission nothing is added and chip stays null, so a later attachToWindow
        // tries again.
        if (!Settings.canDrawOverlays(activity)) {
            presenter?.requestRequiredPermissions()
            return
        }
        // The size is 48 dp: at a density of 2.75 that is 132 pixels per side.
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        val view = ImageView(activity).apply {
            setImageResource(R.drawable.th_logo)
            contentDescription = activity.getString(R.string.th_pokerchip)
            setOnClickListener { presenter?.tap() }
            setOnLongClickListener { presenter?.longTap(); true }
        }
        val params = WindowManager.LayoutParams(
            size, size,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        ).apply { gravity = Gravity.TOP or Gravity.END }
        activity.windowManager.addView(view, params)
        chip = view
    }

    override fun detachFromWindow() {
        val view = chip ?: return
        // chip is cleared before removal and removal failures are swallowed, so the view counts as
        // detached even if the window is already gone.
        chip = null
        runCatching { activity?.get()?.windowManager?.removeViewImmediate(view) }
    }

    override fun destroy() {
        detachFromWindow()
        activity = null
        presenter?.detach()
    }

    override fun setLoading(isLoading: Boolean) {
        chip?.isEnabled = !isLoading
    }

    override fun setVisible(isVisible: Boolean) {
        chip?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun transitionUI(sdkMode: SdkMode) {
        chip?.alpha = if (sdkMode == SdkMode.DESIGN_TIME_ON) 1f else 0.5f
    }
}
