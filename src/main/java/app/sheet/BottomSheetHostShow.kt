package app.sheet

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.launch

/** Sheets that an activity shows over its content. */
object BottomSheetHost {

    /**
     * Shows [content] in a modal bottom sheet over the activity's content view. The content gets a
     * trigger that hides the sheet; once hidden (by the trigger or by a dismiss), the sheet's view
     * is removed again.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    fun show(activity: Activity, content: @Composable (hideBottomSheetTrigger: () -> Unit) -> Unit) {
        val rootView: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val composeView = ComposeView(activity)
        composeView.setContent {
            val visible = remember { mutableStateOf(true) }
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()
            val hide: () -> Unit = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    visible.value = false
                    rootView.removeView(composeView)
                }
            }
            BottomSheetHost(
                visible = visible,
                onHidden = { rootView.removeView(composeView) },
                sheetState = sheetState,
            ) {
                content(hide)
            }
        }
        // Added as the last child, so it draws above the root view's existing children.
        rootView.addView(composeView)
    }
}
