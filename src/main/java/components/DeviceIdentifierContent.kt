/*
 * Renders the installation ID from the view model through DeviceIdentifierSection. When the
 * section asks for a copy, the value goes to the system clipboard and a short toast confirms it.
 */
package components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.bravara.lib.mobile_ui.settings.presentation.deviceidentifier.SettingsDeviceIdentifierViewModel

/**
 * The installation and version identifiers of the app; tapping one copies it to the clipboard and
 * confirms that with the given message.
 */
@Composable
fun DeviceIdentifierContent(model: SettingsDeviceIdentifierViewModel) {
    val context = LocalContext.current
    // collectAsState subscribes to the view model's installationId, so a new value recomposes the
    // section with it.
    val identifier = model.installationId.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        DeviceIdentifierSection(
            identifier = identifier.value,
            copyToClipboard = { message, text -> copyToClipboard(context, message, text) },
        )
    }
}

/**
 * Called by the section with the confirmation message and the text to copy.
 */
private fun copyToClipboard(context: Context, message: String, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The message serves as the clip's label as well as the toast text, so both show the same
    // words.
    clipboard.setPrimaryClip(ClipData.newPlainText(message, text))
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
