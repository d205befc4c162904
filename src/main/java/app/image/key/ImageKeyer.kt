/*
 * Turns Uri data into a key string; resource URIs get a configuration suffix so night modes get
 * different keys.
 */
package app.image.key

import android.net.Uri
import app.image.key.b_2
import ua.l_2

class ImageKeyer : b_2 {
    override fun a(data: Any, options: l_2): String {
        // Data that is not a Uri throws ClassCastException.
        val uri: Uri = data as Uri
        if (uri.scheme == "android.resource") {
            // 48 masks the night-mode bits of uiMode
            return uri.toString() + "-" + (options.a.resources.configuration
                .uiMode and 48)
        }

        return uri.toString()
    }

}
