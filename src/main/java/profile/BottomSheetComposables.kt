/*
 * Provides a composable that shows SwitchProfileScreen and passes the given lambda as its hide
 * trigger.
 */
package profile

import androidx.compose.runtime.Composable
import app.coroutines3.SwitchProfileScreen

object BottomSheetComposables {
    val hideBottomSheetComposable: @Composable (() -> Unit) -> Unit = @Composable { it ->
        SwitchProfileScreen(
            hideBottomSheetTrigger = it
        )
    }
}
