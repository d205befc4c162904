/*
 * Pushes fragments into the host's container, with one back stack entry per fragment named by its
 * tag, and pops back to a tagged fragment or to the root. A one-shot delay sets a pending flag,
 * and popTo calls made meanwhile are queued instead of popping.
 */
package app.fragment

import app.base.TimerTaskCallback
import profile.ProfileFragment
import app.base.BaseFragment
import app.base.ResultFinishingActivity
import app.base.TimeoutTask
import timber.log.Timber
import arguments.addFragmentArgumentsChecked
import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.util.ArrayList
import java.util.Timer
import kotlin.reflect.KClass

class FragmentNavigator() {
    /**
     * Must be assigned, by the secondary constructor or directly, before any navigation call.
     */
    lateinit var host: FragmentActivity
    /**
     * Used as the container view id for added fragments.
     */
    var level: Int = 0
    var pending: Boolean = false    // Track if a transaction is pending
    var registeredFragments: Map<String, Registrant> = emptyMap()
    var pendingFragments: ArrayList<KClass<*>> = ArrayList()
    var timer: Timer? = null
    var task: TimeoutTask? = null  // Track the current TimerTask
    var listener: TimerTaskCallback? = null

    constructor(host: FragmentActivity, level: Int) : this() {
        this.host = host
        this.level = level
    }

    /**
     * Looks up associatedClass if it is given, else the simple class name; a fragment without a
     * simple name returns early.
     */
    fun showIfRegistered(fragment: Fragment, associatedClass: String?) {
        val clazz =
            associatedClass ?: fragment::class.simpleName ?: return
        if (registeredFragments[clazz] != null) {
            // Registered fragments get a fresh arguments bundle
            fragment.addFragmentArgumentsChecked(Bundle())
        }
    }

    fun navigateTo(fragment: Fragment, animation: TransitionType) {
        navigateToStack(listOf(fragment), animation)
    }

    /** Adds the fragments in order; all but the last are added without animation. */
    fun navigateToStack(fragments: List<Fragment>, animation: TransitionType) {
        if (fragments.isEmpty()) return

        val target = fragments.last()
        // For [A, B, C], A and B are added with NONE and C with the animation, each separately.
        val preceding = if (fragments.size >= 2) fragments.dropLast(1) else null

        preceding?.forEach { fragment ->
            showIfRegistered(fragment, null)
            addFragment(fragment, fragment::class.simpleName ?: "-", TransitionType.NONE)
        }

        showIfRegistered(target, null)
        addFragment(target, target::class.simpleName ?: "-", animation)
    }

    val fragments: List<Fragment>
        get() = host.supportFragmentManager.fragments

    /**
     * Each call commits its own transaction whose back stack entry name equals the tag, which
     * popTo pops by.
     */
    fun addFragment(fragment: Fragment, tag: String, animation: TransitionType) {
        val fragmentManager: FragmentManager = host.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            animation.enter,
            animation.exit,
            animation.popEnter,
            animation.popExit,
        )
        val frameLayoutId = this.level
        fragmentTransaction.add(frameLayoutId, fragment, tag)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commitAllowingStateLoss()
    }


    fun hasFragment(fragmentClass: KClass<*>): Boolean {
        return fragments.find { it::class == fragmentClass } != null
    }

    fun resumeTopFragment(animate: Boolean) {
        // Waits 50 ms on the main looper, then calls onResume on the last fragment in the
        // manager's list.
        if (animate) {
            // Defer resumption until the pop transition has settled.
            Handler(Looper.getMainLooper()).postDelayed({
                resumeTopFragment(false)
            }, 50)
        } else {
            fragments.lastOrNull()?.onResume()
        }
    }

    fun popToRoot() {
        val fm = host.supportFragmentManager
        if (fm.backStackEntryCount <= 0) return
        fm.fragments.forEach { fragment ->
            if (fragment is BaseFragment) {
                fragment.animationEnabled = false
            }
        }
        val entry = fm.getBackStackEntryAt(0)
        val name = entry.name
        // Popping inclusive by the first entry's name clears the whole back stack; this is skipped
        // if state is saved, though the resume still runs.
        if (name != null && !fm.isStateSaved) {
            fm.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        resumeTopFragment(true)
    }

    fun popTo(
        fragmentClass: KClass<*>,
        animate: Boolean,
        animation: TransitionType?,
        resume: Boolean
    ): Boolean {
        val fm = host.supportFragmentManager
        if (fm.backStackEntryCount <= 0) return false
        // While a delay is pending, the request is only recorded.
        if (pending) {
            pendingFragments.add(fragmentClass)
            return false
        }
        val fragmentList = fm.fragments.withIndex().map { it }
        val reversedList = fragmentList.reversed()
        // Searching from the top picks the most recent fragment with that tag.
        val fragmentWithTarget = reversedList.find { it.value.tag == fragmentClass.simpleName } ?: return false
        // This fragment index doubles as the back stack index, which holds when each fragment was
        // added alone by addFragment.
        val targetIndex = fragmentWithTarget.index

        // Example: Home, List, Detail with target List gives index 1, so List and Detail get the
        // exit animation settings.
        fm.fragments.subList(targetIndex, fm.fragments.size).toMutableList().forEach { fragment ->
            if (fragment is BaseFragment) {
                fragment.animationEnabled = animate
                fragment.animationResId = animation?.exit
            }
        }
        val entry = fm.getBackStackEntryAt(targetIndex)
        if (entry.name != null) {
            // popBackStack is asynchronous and removes the named entry and every entry above it.
            fm.popBackStack(fragmentClass.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        if (resume) {
            resumeTopFragment(true)
        }
        return true
    }

    fun cancelTimer() {
        pending = false
        task?.cancel()
        timer?.cancel()
    }



    fun scheduleDelay(context: Context?, delayMillis: Int, listener: TimerTaskCallback) {
        // Cancelling first keeps at most one delay active at a time.
        cancelTimer()
        this.listener = listener
        val newTask = TimeoutTask(context, this, listener)
        task = newTask
        val newTimer = Timer()
        timer = newTimer
        pending = true
        try {
            // schedule throws if the task or timer is already cancelled or the delay is negative;
            // this only logs, leaving pending true.
            newTimer.schedule(newTask, delayMillis.toLong())
        } catch (e: Exception) {
            Timber.e(e, "Delay already cancelled.")
        }
    }



    companion object {
        /**
         * Adds the profile fragment unanimated only if no ProfileFragment instance is present.
         */
        fun navigateIfAbsent(navigator: FragmentNavigator, fragment: ProfileFragment) {
            if (!navigator.hasFragment(ProfileFragment::class)) {
                navigator.navigateTo(fragment, TransitionType.NONE)
            }
        }


    }
}
