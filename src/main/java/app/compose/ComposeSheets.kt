package app.compose

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.Fragment
import app.sheet.addComposeToFragment

/** Compose content that a view-based fragment shows over its activity's content. */
object ComposeSheets {

    /**
     * Shows [content] in a bottom sheet over the activity's content view; the sheet's view is
     * removed once it has been hidden.
     */
    fun showBottomSheet(fragment: Fragment, content: @Composable () -> Unit) {
        fragment.addComposeToFragment(content)
    }

    /**
     * Shows [content] in a dialog over the activity's content view. Dismissing the dialog (back or
     * a tap outside) closes it and removes its view again.
     */
    fun showDialog(fragment: Fragment, content: @Composable () -> Unit) {
        // requireActivity throws if the fragment is not attached to an activity.
        val rootView: ViewGroup = fragment.requireActivity().findViewById(android.R.id.content)!!
        val composeView = ComposeView(rootView.context)
        composeView.setContent {
            val visible = remember { mutableStateOf(true) }
            if (visible.value) {
                Dialog(onDismissRequest = {
                    visible.value = false
                    rootView.removeView(composeView)
                }) {
                    content()
                }
            }
        }
        // Added as the last child, so it draws above the root view's existing children.
        rootView.addView(composeView)
    }
}
