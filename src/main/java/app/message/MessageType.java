/*
 * Lists the six message kinds, each tied to a lowercase JSON name. toJsonValue passes that name to
 * v30.m_2.b.k, getJson exposes it publicly, and getEntries returns the list built once from
 * values().
 */
package app.message;

public enum MessageType implements v30.j {
    BANNER("banner"),
    CUSTOM("custom"),
    FULLSCREEN("fullscreen"),
    MODAL("modal"),
    HTML("html"),
    LAYOUT("layout");
    private static final k50.a_2 $ENTRIES = gu.b_2.I(values());
    public static final MessageTypeCompanion Companion = new MessageTypeCompanion();
    private final String json;

    MessageType(String str) {
        this.json = str;
    }

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getJson() {
        return this.json;
    }

    @Override
    public v30.m_2 toJsonValue() {
        return v30.m_2.b.k(this.json);
    }
}
