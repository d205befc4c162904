/*
 * Base for fragments that binds them to their host activity and to shared registries. onAttach
 * keeps the host as drawer callbacks and as access listener when it implements those types.
 * onCreateView and onDestroyView add the fragment to, and remove it from, both CallbackRegistry
 * sets. onPause and onResume report a paused state to a BaseActivity2 host. With an access
 * listener, onStop marks its navigator pending, and onResume clears the flag, replays
 * pendingFragments through popTo and refreshes overlays.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.callbacks.CallbackRegistry
import app.finder.FinderFragment
import drawer.DrawerMenuHost
import app.ui5.BaseActivity2
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity

abstract class BaseFragment : Fragment() {

    var callbacks: DrawerMenuHost? = null
    private var accessListener: ScheduleState? = null

    /**
     * When false, onCreateAnimation returns an alpha animation from 0 to 0 for both enter and
     * exit; when true, a non-null animationResId replaces exit transitions only.
     */
    var animationEnabled = true
    var animationResId: Int? = null
    fun hideKeyboard(v: View?) {
        // If v is null and nothing has focus, a null token is passed and clearFocus is skipped.
        val view = v ?: activity?.currentFocus
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view?.windowToken,
            0
        )
        view?.clearFocus()
    }

    open fun onTransitionStateChanged(status: Int, enter: Boolean, animated: Boolean) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DrawerMenuHost) {
            callbacks = context
        }
        if (context is ScheduleState) {
            accessListener = context
        }
    }

    /**
     * Final, so subclasses can change transitions only through the two fields above.
     */
    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return when {
            !animationEnabled -> AlphaAnimation(0f, 0f)
            !enter && animationResId != null -> AnimationUtils.loadAnimation(context, animationResId!!)
            else -> super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Subclasses that override onCreateView must call super, or the fragment is never
        // registered here.
        CallbackRegistry.callbacks.add(this)
        CallbackRegistry.delayed.add(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        CallbackRegistry.callbacks.remove(this)
        CallbackRegistry.delayed.remove(this)
        super.onDestroyView()
    }

    /**
     * Reports the paused state before the framework's own pause runs.
     */
    override fun onPause() {
        ((activity as? BaseActivity2)?.setIamPaused(true))
        super.onPause()
    }

    /**
     * A resumed FinderFragment reports false (not paused); every other subclass reports true, the
     * same value onPause sends.
     */
    override fun onResume() {
        super.onResume()
        ((activity as? BaseActivity2)?.setIamPaused(this !is FinderFragment))

        val listener = accessListener
        if (listener != null) {
            // Any host that implements ScheduleState must also be an AccessManagementActivity, or
            // this cast throws.
            val res = listener as AccessManagementActivity
            val fragmentNavigator = res.fragmentNavigator
            // Clears the flag set in onStop, replays each queued entry with popTo, and empties the
            // list after the loop rather than during it.
            fragmentNavigator.pending = false
            val arrayList = fragmentNavigator.pendingFragments
            if (arrayList.isNotEmpty()) {
                val arrayIterator = arrayList.iterator()
                while (arrayIterator.hasNext()) {
                    val next = arrayIterator.next()
                    fragmentNavigator.popTo(next, false, null, true)
                }
                arrayList.clear()
            }
            val binding = res.binding
            val rootView = binding.root
            // The binding root is passed only when it is a ViewGroup, otherwise null.
            RatingOverlays.updateOverlays(if (rootView is ViewGroup) rootView else null)
        }
    }

    final override fun onStop() {
        super.onStop()
        val listener = accessListener
        if (listener != null) {
            val accessManagementActivity = listener as AccessManagementActivity
            val fragmentNavigator = accessManagementActivity.fragmentNavigator
            fragmentNavigator.pending = true
        }
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches, so they do not fall through to views beneath it in
        // the same container.
        view.isFocusable = true
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
    }
}
