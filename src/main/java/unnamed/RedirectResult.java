package unnamed;

import kotlin.enums.EnumEntriesKt;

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
    private static final kotlin.enums.EnumEntries<RedirectResult> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Gives callers fromUrl for turning a redirect URL into one of these constants.
     */
    public static final RedirectUrlParser Companion = new RedirectUrlParser();

    public static kotlin.enums.EnumEntries<RedirectResult> getEntries() {
        return $ENTRIES;
    }
}
