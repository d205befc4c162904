/*
 * Maps a redirect URL to a RedirectResult by case-sensitive substring match, checking success,
 * then back, then failure.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class RedirectUrlParser {

    public static RedirectResult fromUrl(String url) {
        if (StringsKt.contains(url, "/payone/html/success.html", false)) {
            return RedirectResult.SUCCESS;
        } else if (StringsKt.contains(url, "/payone/html/back.html", false)) {
            return RedirectResult.GO_BACK;
        } else if (StringsKt.contains(url, "/payone/html/failed.html", false)) {
            return RedirectResult.FAILURE;
        } else {
            // A URL that matches none of the three paths ends the call with this exception instead
            // of a result.
            throw new RuntimeException("Unknown redirect url: " + url);
        }
    }
}
