/*
 * A sliding hint banner that shows one message at a time and hides it after a timeout. show
 * decides whether to display, slides the current content up and out, then queues a HinterShowTask
 * and, unless auto-dismiss is off, a later dismiss. All queued work runs through one main-thread
 * Handler, so dismiss and each accepted show cancel whatever is still pending. The view starts
 * invisible and posts a HinterLayoutTask to run after layout.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bravara.ev.R
import app.ui6.HinterShowTask
import app.ui6.HinterUiModel

class HinterView : RelativeLayout {

    companion object {
        const val NO_FLAGS = 0
    }

    lateinit var container: ViewGroup

    var textColor: Int? = null
        private set

    var targetTranslationY: Float = 0.0f

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Epoch milliseconds of the last accepted DEFAULT show; starting at 0 lets the first DEFAULT
     * message pass the 30-second check.
     */
    private var lastShownTime: Long = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        var noAnimation = false
        val a = context.obtainStyledAttributes(attrs, R.styleable.hinterView, 0, 0)
        noAnimation = a.getBoolean(0, false)
        a.recycle()

        View.inflate(context, R.layout.layout_hinter, this)
        container = findViewById<View>(R.id.container) as ViewGroup

        visibility = INVISIBLE
        post((HinterLayoutTask(this, noAnimation)))
    }

    fun hideContainer() {
        // Hides only when the container sits at or above its rest position, so a container already
        // moved below it is left alone.
        if (container.translationY <= 0) {
            // move container outside visual canvas
            targetTranslationY = -container.height.toFloat() - 100f

            val animator = container.animate()
            animator.setInterpolator(AccelerateInterpolator())
            animator.setDuration(250).alpha(0.0f).translationY(targetTranslationY)
        }
    }

    /**
     * Slides the shown hint out of view and drops its pending show and auto-dismiss.
     */
    fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        hideContainer()
    }

    enum class HintType {
        HINT, WARNING, ERROR
    }

    enum class Priority {
        NO_AUTO_DISMISS, DEFAULT, IMMEDIATE
    }

    fun show(
        type: HintType,
        message: String,
        @DrawableRes icon: Int,
        priority: Priority,
        timeout: Int,
        hint: HinterUiModel?
    ) {
        var timeout = timeout
        // Zero or negative timeouts fall back to 5 seconds.
        if (timeout <= 0) {
            timeout = 5000
        }
        var doShow = true

        val now = System.currentTimeMillis()
        val timeSince = now - lastShownTime

        var lastShownQualifier = lastShownTime
        when (priority) {
            Priority.DEFAULT -> {
                // DEFAULT messages within 30 seconds of the last accepted one are dropped;
                // IMMEDIATE and NO_AUTO_DISMISS always show and leave lastShownTime unchanged.
                if (timeSince > 30000) {
                    lastShownQualifier = now
                } else {
                    // We don't change the last shown time, since we're not showing the message and we don't want to
                    // change the timeframe.
                    doShow = false
                }
            }
            Priority.NO_AUTO_DISMISS -> { /* ignore */
            }
            else -> {}
        }
        if (doShow) {
            lastShownTime = lastShownQualifier

            targetTranslationY = container.y
            hideContainer()
            // Drops a show or dismissal queued by an earlier show, so its timeout cannot hide the
            // new hint.
            handler.removeCallbacksAndMessages(null)
            // This 250 ms delay equals the duration of the hide animation started just above.
            handler.postDelayed(HinterShowTask(this, type, message, icon, hint), 250)
            if (priority != Priority.NO_AUTO_DISMISS) {
                handler.postDelayed({ dismiss() }, timeout.toLong())
            }
        }
    }

    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
    }

}
