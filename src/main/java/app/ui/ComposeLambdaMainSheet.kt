package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bravara.lib.mobile_ui.main.MainActivity
import selection.BoundAction
import sheets.MainSheet

// Case 26 of app/ui/ComposeLambda.kt (an R8-merged group of composable lambdas), the one the running
// app uses, in source form: MainActivity's sheet for a location permission denied again and again.

@Composable
fun MainSheetContent(activity: MainActivity, hideBottomSheetTrigger: () -> Unit) {
    val action = remember(activity, hideBottomSheetTrigger) { BoundAction(8, hideBottomSheetTrigger, activity) }
    MainSheet(onButtonClick = action)
}
