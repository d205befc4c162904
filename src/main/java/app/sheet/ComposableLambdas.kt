/*
 * Holds the composable lambdas used as sheet drag handles and as the scrim. Each one is created
 * once as a property of an object, so every use passes the same instance.
 */
package app.sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableLambdas {
    /**
     * Drag handle used by the modal sheets in BottomSheetHost and ContentSheet.
     */
    val surfaceContentLambda: @Composable () -> Unit = {
        SheetSurface()
    }
    /**
     * Draws the same handle as surfaceContentLambda and is used as ModalSheetHost's scaffold drag
     * handle.
     */
    val surfaceContentLambdaAlt: @Composable () -> Unit = {
        SheetSurface()
    }

    // Full-size scrim behind an expanded sheet.
    @OptIn(ExperimentalMaterial3Api::class)
    val animatedContentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(Modifier.fillMaxSize().background(BottomSheetDefaults.ScrimColor))
    }
}
