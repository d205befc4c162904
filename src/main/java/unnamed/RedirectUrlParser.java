package unnamed;

import a60.w_2;

public final class RedirectUrlParser {

    /**
     * Patterns are tried in order success, back, failed; the first match wins, and a URL matching
     * none throws RuntimeException carrying the URL.
     */
    public static RedirectResult fromUrl(String url) {
        if (w_2.V(url, "/payone/html/success.html", false)) {
            return RedirectResult.SUCCESS;
        } else if (w_2.V(url, "/payone/html/back.html", false)) {
            return RedirectResult.GO_BACK;
        } else if (w_2.V(url, "/payone/html/failed.html", false)) {
            return RedirectResult.FAILURE;
        } else {
            throw new RuntimeException("Unknown redirect url: " + url);
        }
    }
}
