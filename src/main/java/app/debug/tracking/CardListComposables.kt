/*
 * Holds the fixed composable pieces of the tracking event list: a 32 dp trailing spacer, a white
 * semibold "Clear all" label, and the tracking history screen, both bare and inside the app theme.
 * Each piece is also wrapped once, when the object is first used, as a ComposableLambda for
 * callers that need that form.
 */
package app.debug.tracking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ProvideAppTheme

/**
 * Composable lambda instances used by the tracking event list.
 */
object CardListComposables {

    /** The trailing space under the list. */
    val spacerContent: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(32.dp)) }

    /** The text of the clear button. */
    val clearAllContent: @Composable RowScope.() -> Unit = {
        Text("Clear all", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }

    /**
     * Runs TrackingHistoryScreen with no parameters; iconContentBody hands this same body to
     * ProvideAppTheme, so iconContent shows the themed screen and emptyContent the unthemed one.
     */
    private val emptyContentBody: @Composable () -> Unit = { TrackingHistoryScreen() }

    /** The screen inside the app theme. */
    private val iconContentBody: @Composable () -> Unit = { ProvideAppTheme(content = emptyContentBody) }

    /**
     * Each wrapper has a fixed key and tracking off; LazyColumnSectionsBuilder adds spacerItem as
     * the list's final item.
     */
    @JvmField
    val spacerItem: ComposableLambda = composableLambdaInstance(-731533364, false, spacerContent)
    @JvmField
    val emptyContent: ComposableLambda = composableLambdaInstance(1409163606, false, emptyContentBody)
    @JvmField
    val clearAllButton: ComposableLambda = composableLambdaInstance(1703397442, false, clearAllContent)
    @JvmField
    val iconContent: ComposableLambda = composableLambdaInstance(-805926900, false, iconContentBody)
}
