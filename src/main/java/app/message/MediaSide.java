/*
 * Two media placements, left or right, each carrying a JSON string. toJsonValue hands that string
 * to v30.m_2.b.k, and getEntries returns the list built once at class load.
 */
package app.message;

public enum MediaSide implements v30.j {
    MEDIA_LEFT("media_left"),
    MEDIA_RIGHT("media_right");
    private static final k50.a_2 $ENTRIES = gu.b_2.I(values());
    public static final MediaSideCompanion Companion = new MediaSideCompanion();
    private final String json;

    MediaSide(String str) {
        this.json = str;
    }

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getJson$urbanairship_automation() {
        return this.json;
    }

    @Override
    public v30.m_2 toJsonValue() {
        return v30.m_2.b.k(this.json);
    }
}
