/*
 * An empty-state view that inflates layout_blank and configures it from XML attributes: a message,
 * and either a static image or a named Lottie animation. The image drawable wins if both are
 * given, and the view not chosen is hidden; with neither, both are hidden. Without attributes
 * nothing is configured.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bravara.ev.R
import views.ViewUtils

class BlankView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs, defaultStyle) {

    init {
        inflate(getContext(), R.layout.layout_blank, this)

        attrs?.let {
            val a = getContext().obtainStyledAttributes(it, R.styleable.BlankView, defaultStyle, defaultStyle)
            if (a.hasValue(R.styleable.BlankView_blankText)) {
                setMessage(a.getString(R.styleable.BlankView_blankText))
            }

            val animatedBlank = this.findViewById<LottieAnimationView>(R.id.blankAnimation)!!
            val staticBlank = this.findViewById<ImageView>(R.id.blankImage)!!
            if (a.hasValue(R.styleable.BlankView_blankImageDrawable)) {
                staticBlank.setImageDrawable(a.getDrawable(R.styleable.BlankView_blankImageDrawable))
                animatedBlank.visibility = View.GONE
            } else if (a.hasValue(R.styleable.BlankView_blankAnimationName)) {
                a.getString(R.styleable.BlankView_blankAnimationName)?.let { animatedBlank.setAnimation(it) }
                staticBlank.visibility = View.GONE
            } else {
                animatedBlank.visibility = View.GONE
                staticBlank.visibility = View.GONE
            }
            ViewUtils.setTint(staticBlank, getContext().getColor(R.color.BrandMain))
            ViewUtils.setTint(staticBlank, getContext().getColor(R.color.BrandMain))
            // Releases the TypedArray; no attribute may be read from it after this.
            a.recycle()
        }
    }

    private fun setMessage(message: String?) {
        // The text is set on a later main-thread pass via post, so code reading blankText right
        // after this call still sees the old text.
        post {
            this.findViewById<TextView>(R.id.blankText)!!.text = message
        }
    }

    fun setBlankMessage(blankText: String?) {
        setMessage(blankText)
    }

    fun setTextColor(textColor: Int?) {
        // Unlike the message, the color applies immediately, and a null color leaves the current
        // one.
        val text = this.findViewById<TextView>(R.id.blankText)!!
        textColor?.let {
            text.setTextColor(textColor)
        }
    }

    companion object {
        const val defaultStyle = 0
    }
}
