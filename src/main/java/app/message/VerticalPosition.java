/*
 * Top or bottom placement, each with a lowercase JSON string that toJsonValue passes to
 * v30.m_2.b.k. The entries list is built once from values() when the class loads.
 */
package app.message;

public enum VerticalPosition implements v30.j {
    TOP("top"),
    BOTTOM("bottom");
    private static final k50.a_2 $ENTRIES = gu.b_2.I(values());
    public static final VerticalPositionCompanion Companion = new VerticalPositionCompanion();
    private final String json;

    VerticalPosition(String json) {
      this.json = json;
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
