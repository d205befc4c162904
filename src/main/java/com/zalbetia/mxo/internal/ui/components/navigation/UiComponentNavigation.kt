package com.zalbetia.mxo.internal.ui.components.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zalbetia.mxo.internal.ui.R
import com.zalbetia.mxo.internal.ui.components.UiComponent
import java.util.Deque

abstract class UiComponentNavigation : Fragment(), UiComponent {
    /**
     * Compares the requested stack size with the child back stack count: equal runs replace with the top
     * entry, larger adds it over the current one (which stays resumed), smaller pops the difference.
     */
    open fun navigate(stack: Deque<NavigationDirection>) {
        if (stack.isEmpty()) return

        when (stack.size) {
            childFragmentManager.backStackEntryCount -> {
                stack.peek()?.let {
                    childFragmentManager.popBackStackImmediate()
                    childFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.th_component_navigation_container,
                            it.fragment,
                            it.arguments,
                            it.tag
                        )
                        // The top entry was popped above, so this commit's entry named by the tag
                        // keeps the count in step with the stack size.
                        addToBackStack(it.tag)
                        setReorderingAllowed(true)
                        commit()
                    }
                }
            }
            in (childFragmentManager.backStackEntryCount + 1)..Int.MAX_VALUE -> {
                stack.peek()?.let {
                    // Int.MIN_VALUE as title id hides the action bar
                    if (it.titleId != Int.MIN_VALUE) {
                        (activity as? AppCompatActivity?)?.supportActionBar?.show()
                    } else {
                        (activity as? AppCompatActivity?)?.supportActionBar?.hide()
                    }

                    childFragmentManager.beginTransaction().apply {
                        add(
                            R.id.th_component_navigation_container,
                            it.fragment,
                            it.arguments,
                            it.tag
                        )
                        addToBackStack(it.tag)
                        setReorderingAllowed(true)
                        commit()
                    }

                }
            }
            else -> {
                // For example, 5 entries and a stack of 3 pop twice.
                for (i in 0 until childFragmentManager.backStackEntryCount - stack.size) {
                    childFragmentManager.popBackStackImmediate()
                }

                // Only visible fragments that implement the receiver are told that popping
                // finished.
                childFragmentManager.fragments.forEach { fragment ->
                    if (fragment.isVisible && fragment is UIComponentNavigationEventReceiver) {
                        (fragment as? UIComponentNavigationEventReceiver)?.onNavigateBackCompleted()
                    }
                }
            }
        }
    }
}
