/*
 * Shows one of three things for an OperatorListState: a loading container, an error container, or
 * the remaining child content. setUiState toggles visibility by state type, and when
 * setLoadingViewTimesOut(true) was called, a ResetEvent also schedules the error view to appear
 * after 30 seconds on the main looper unless a later state cancels it. The pending task is removed
 * on detach and rescheduled with a fresh 30 seconds on reattach. The other setters forward colors,
 * texts and click handlers to the data binding, which is null in edit mode.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.children
import com.bravara.ev.R
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.ui.binding.ProgressStateBinding as LayoutMobContentLoaderBinding
import usecase.ErrorAction
import usecase.OperatorListState
import usecase.ResetEvent
import usecase.ShowPointsOfInterestAction

class ContentLoaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, defaultStyle) {

    /**
     * Must be set before setUiState; turning it on later does not affect a ResetEvent already
     * handled.
     */
    private var loadingViewTimesOut = false
    /**
     * Pending error-reveal task, kept so the next state or a detach can cancel it.
     */
    private var timeoutRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    private var binding: LayoutMobContentLoaderBinding? = null

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.layout_content_loader_view, this)
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_content_loader_view, this, true)
        }
    }

    fun setUiState(uiState: OperatorListState?) {
        val loadingView = binding?.loadingViewContainer
        val errorView = binding?.errorViewContainer

        // A null state changes nothing, though pending bindings are still executed.
        uiState?.let { uiState ->
            loadingView?.visibility = if (uiState is ResetEvent) View.VISIBLE else View.GONE
            if (loadingViewTimesOut) {
                if (uiState is ResetEvent) {
                    timeoutRunnable?.let { handler.removeCallbacks(it) }
                    // Any earlier timer is cancelled first, so repeated ResetEvents restart the
                    // 30-second wait rather than stacking.
                    timeoutRunnable = Runnable { binding?.errorViewContainer?.visibility = View.VISIBLE }.also { handler.postDelayed(it, LOADING_VIEW_TIMEOUT) }
                } else {
                    // A non-reset state cancels the pending reveal.
                    timeoutRunnable?.let { handler.removeCallbacks(it) }
                    timeoutRunnable = null
                }
            }

            errorView?.visibility = if (uiState is ErrorAction) View.VISIBLE else View.GONE
            uiState.setErrorMessageFromUiState()

            // Every child other than the two containers is shown only for
            // ShowPointsOfInterestAction and hidden for every other state.
            val exceptionIds = arrayOf(R.id.loading_view_container, R.id.error_view_container)
            children.forEach {
                if (!exceptionIds.contains(it.id)) {
                    it.isVisible = uiState is ShowPointsOfInterestAction
                }
            }
        }
        binding?.executePendingBindings()
    }

    fun setLoadingViewTimesOut(timesOut: Boolean) {
        loadingViewTimesOut = timesOut
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the full timeout from now rather than resuming the remaining time.
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
            handler.postDelayed(it, LOADING_VIEW_TIMEOUT)
        }
    }

    override fun onDetachedFromWindow() {
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

    /**
     * For an ErrorAction the error subtitle shows authError's message, or the generic network
     * error string when there is none.
     */
    private fun OperatorListState.setErrorMessageFromUiState() {
        when (this) {
            is ErrorAction -> {
                when (binding) {
                    is LayoutMobContentLoaderBinding -> {
                        (binding as LayoutMobContentLoaderBinding).subtitleView?.text = this.authError?.message
                            ?: context.getString(R.string.error_network_generic_message)
                    }
                }
            }
            else -> {
                // nothing
            }
        }
    }

    /**
     * A null flag is passed on as false rather than ignored.
     */
    fun setButtonVisibility(isVisible: Boolean?) {
        when (binding) {
            is LayoutMobContentLoaderBinding -> (binding as LayoutMobContentLoaderBinding).setLoading(isVisible ?: false)
        }
    }

    fun setButtonText(buttonText: String?) {
        buttonText?.let {
            when (binding) {
                is LayoutMobContentLoaderBinding -> (binding as LayoutMobContentLoaderBinding).setMessage(it)
            }
        }
    }

    fun setOnRetryClick(onRetry: (() -> Unit)?) {
        onRetry?.let {
            when (binding) {
                is LayoutMobContentLoaderBinding -> (binding as LayoutMobContentLoaderBinding).setOnRetryClick(it)
            }
        }
    }

    fun setOnButtonClick(onButtonClick: (() -> Unit)?) {
        onButtonClick?.let {
            when (binding) {
                is LayoutMobContentLoaderBinding -> (binding as LayoutMobContentLoaderBinding).setOnCloseClick(it)
            }
        }
    }

    fun setIconColor(@ColorInt iconTint: Int?) {
        iconTint?.let { tint ->
            when (binding) {
                is LayoutMobContentLoaderBinding -> (binding as LayoutMobContentLoaderBinding).setBackgroundColor(tint)
            }
        }
    }

    fun setRippleColor(@ColorInt rippleColor: Int?) {
        rippleColor?.let { color ->
            when (binding) {
                is LayoutMobContentLoaderBinding -> (binding as LayoutMobContentLoaderBinding).setTitleColor(color)
            }
        }
    }

    fun setTextColor(@ColorInt textColor: Int?) {
        textColor?.let { color ->
            when (binding) {
                is LayoutMobContentLoaderBinding -> (binding as LayoutMobContentLoaderBinding).setStrokeColor(color)
            }
        }
    }

    fun setButtonTextColor(@ColorInt textColor: Int?) {
        textColor?.let { color ->
            when (binding) {
                is LayoutMobContentLoaderBinding -> (binding as LayoutMobContentLoaderBinding).setIconTint(color)
            }
        }
    }

    companion object {
        const val defaultStyle = 0
        /**
         * 30 000 ms, i.e. 30 seconds.
         */
        private const val LOADING_VIEW_TIMEOUT = 30000L
    }
}

// The two roots of layout_content_loader_view: the loader and the error view.
private val LayoutMobContentLoaderBinding.loaderContainer get() = loadingViewContainer
private val LayoutMobContentLoaderBinding.errorContainer get() = errorViewContainer
