/*
 * A RecyclerView that starts with item animations turned off; setHasAnimation(true) installs a
 * DefaultItemAnimator, while false or null leaves the current animator unchanged.
 */
package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class AnimatedRecyclerView(context: Context, attributeSet: AttributeSet?) : RecyclerView(context, attributeSet, 0) {

    init {
        itemAnimator = null
    }

    fun setHasAnimation(hasAnimation: Boolean?) {
        if (hasAnimation == true) {
            this.itemAnimator = DefaultItemAnimator()
        }
    }
}
