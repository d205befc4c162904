package unnamed;

import compose.CreditCardEntryRoute;

public enum RedirectResult {
    /**
     * Matched by the redirect URL `/payone/html/success.html`
     */
    SUCCESS,
    /**
     * Matched by the redirect URL `/payone/html/back.html`
     */
    GO_BACK,
    /**
     * Matched by the redirect URL `/payone/html/failed.html`
     */
    FAILURE;

    /**
     * Built once from values() when the enum initializes; getEntries always returns this same
     * object.
     */
    private static final k50.a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    /**
     * Gives callers fromUrl for turning a redirect URL into one of these constants.
     */
    public static final RedirectUrlParser Companion = new RedirectUrlParser();

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
