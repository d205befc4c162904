/*
 * Provides fixed-text composables for the debug dialog's OK and Cancel buttons and its title,
 * typed to fit TextButton content and the AlertDialog title.
 */
package app.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

public object DebugComposables {

    val okButton: @Composable RowScope.() -> Unit = {
        Text(text = "OK")
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    val chooseValueTitle: @Composable () -> Unit = {
        Text(text = "Choose a value")
    }

}
