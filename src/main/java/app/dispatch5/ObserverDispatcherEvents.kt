package app.dispatch5

import android.app.Activity
import androidx.lifecycle.Observer
import app.coroutines2.MutableValueHolder
import app.dialog.ComposeDialogFragment
import app.events.AppEvent
import app.events.ConsumeFragmentBackPressEvent
import app.events.FragmentEvent
import app.events.FragmentStartEvent
import app.events.FragmentStopEvent
import app.events.UiEvent
import app.ui5.BaseActivity
import app.ui5.BaseFragment
import timber.log.Timber

// The kinds of the R8-merged ObserverDispatcher (ObserverDispatcher.kt) that the app uses.
// Observer that forwards each change to target; kind selects how it is handled:
//   0, 1: not built (a state monitor and a dispatch function that exist nowhere)
//   2: app events handled by a BaseActivity
//   3: UI events handled by a BaseFragment
//   otherwise: value set on a MutableValueHolder
class ObserverDispatcher(val target: Any?, val kind: Int) :
    Observer<Any?> {
    /**
     * A target that does not match the type expected for kind fails with ClassCastException here.
     */
    public override fun onChanged(o: Any?) {
        when (kind) {
            0, 1 -> throw IllegalArgumentException("ObserverDispatcher: kind $kind isn't built")
            2 -> {
                val activity = target as BaseActivity<*, *>?
                val event = o as UiEvent
                // Events that are not AppEvent are ignored for kind 2.
                if (event is AppEvent) {
                    activity!!.handleEvent(event)
                }
            }
            3 -> {
                val fragment = target as BaseFragment<*, *>?
                val event = o as UiEvent
                if (event is FragmentEvent) {
                    Timber.d("Event observed, consumed in Fragment: $event")

                    // FragmentEvents are handled here. Other events go to the hosting BaseActivity
                    // and must be AppEvents, or the cast fails.
                    if (event is ConsumeFragmentBackPressEvent) {
                        fragment!!.requireActivity().onBackPressed()
                    } else if (event is FragmentStopEvent) {
                        val activity: Activity? = fragment!!.activity
                        // The loading dialog is only shown while the activity exists and is not
                        // finishing.
                        if (activity != null && !activity.isFinishing) {
                            val fragmentManager = fragment.childFragmentManager
                            val dialog =
                                fragmentManager.findFragmentByTag("tag_loading_dialog_fragment")
                            // The tag lookup keeps a single loading dialog: a second stop event
                            // while it is showing adds nothing.
                            if (dialog == null) {
                                ComposeDialogFragment().show(
                                    fragment.childFragmentManager,
                                    "tag_loading_dialog_fragment"
                                )
                            }
                        }
                    } else if (event is FragmentStartEvent) {
                        (fragment!!.childFragmentManager.findFragmentByTag(
                            "tag_loading_dialog_fragment"
                        ) as? ComposeDialogFragment)?.dismissAllowingStateLoss()
                    } else {
                        // A FragmentStartEvent closes that dialog by tag, allowing state loss. If
                        // it is absent or has another type, nothing happens.
                        fragment!!.onEvent(event)
                    }
                } else {
                    (fragment!!.requireActivity() as? BaseActivity<*, *>)?.handleEvent(event as AppEvent)
                }
            }
            else -> (target as MutableValueHolder).setValue(o)
        }
    }
}
