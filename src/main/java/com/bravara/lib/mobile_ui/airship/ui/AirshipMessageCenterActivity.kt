/*
 * Hosts the message center fragment in one frame container and decides what the back action does.
 * On a fresh start it adds a new MessageCenterFragment with no transition. After recreation it
 * takes the instance that the fragment manager restored. Back first collapses an expanded model,
 * then pops the back stack, and otherwise closes with RESULT_CANCELED.
 */
package com.bravara.lib.mobile_ui.airship.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.ResultFinishingActivity
import app.ui.binding.FrameBackgroundBinding
import com.bravara.ev.R
import app.fragment.FragmentNavigator
import app.fragment.TransitionType
import app.inbox.MessageCenterFragment

class AirshipMessageCenterActivity : ResultFinishingActivity() {

    private lateinit var messageCenterFragment: MessageCenterFragment

    private val navigator = FragmentNavigator(this, R.id.frame_container_airship)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.inflate<FrameBackgroundBinding>(layoutInflater, R.layout.activity_airship_message_center, null, false).also {
            setContentView(it.root)
        }

        // With saved state, the fragment manager has already re-added the fragment, so it is
        // looked up rather than navigated to again; if none is found, the elvis creates and shows
        // a new one.
        messageCenterFragment = savedInstanceState?.let {
            supportFragmentManager.fragments.filterIsInstance<MessageCenterFragment>().firstOrNull()
        } ?: MessageCenterFragment().also {
            navigator.navigateTo(it, TransitionType.NONE)
        }
    }

    override fun onBackPressed() {
        // A null model or a null isExpanded compares unequal to true, so both count as not
        // expanded.
        if (messageCenterFragment.binding.model?.isExpanded?.get() == true) {
            messageCenterFragment.binding.model?.collapse()
        } else {
            val count = supportFragmentManager.backStackEntryCount
            if (count > 1) {
                // more than one fragment on the back stack: pop the top one
                super.onBackPressed()
            } else {
                // only one fragment left: close the activity
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

}
