/*
 * A FrameLayout that inflates banner_view and offers setters for the button, the info text and the
 * icon. In layout preview it inflates without a binding, so every setter does nothing; otherwise
 * the binding from s_2.p is kept and all setters go through it.
 */
package com.bravara.lib.mobile_ui.views

import A2.s_2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.c_2

import com.bravara.lib.mobile_ui.R

import databinding.BannerViewBinding

/**
 * This is a banner view.
 */
class BannerView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, defaultStyle) {

    @JvmField
    var binding: BannerViewBinding? = null

    init {
        if (isInEditMode) {
            View.inflate(context, R.layout.banner_view, this)
        } else {
            val inflater = LayoutInflater.from(context)
            // The as cast throws ClassCastException if the result is not a BannerViewBinding.
            binding = s_2.p(inflater, R.layout.banner_view, this, true, null) as BannerViewBinding
        }
    }

    private fun setBannerButtonClickListener(listener: OnClickListener) {
        binding?.bannerButton?.setOnClickListener(listener)
    }

    fun setBannerButtonAction(action: (() -> Unit)?) {
        // A null action leaves any earlier listener in place rather than clearing it.
        action?.let { callback -> setBannerButtonClickListener { callback.invoke() } }
    }

    fun setBannerButtonText(text: String?) {
        binding?.bannerButton?.text = text
    }

    fun setBannerInfoText(text: String?) {
        binding?.bannerTextView?.text = text
    }

    fun setButtonAutomationId(automationId: String?) {
        binding?.bannerButton?.let { c_2.r(it, automationId) }
    }

    fun setIsButtonVisible(isButtonVisible: Boolean) {
        // GONE, not INVISIBLE, so a hidden button frees its space; the requestLayout below then
        // re-measures the container.
        binding?.bannerButton?.visibility = when (isButtonVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding?.container?.requestLayout()
    }

    fun setIsIconVisible(isIconVisible: Boolean) {
        binding?.ivIcon?.visibility = when (isIconVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding?.container?.requestLayout()
    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is applied.
         */
        const val defaultStyle = 0
    }
}
