/*
 * Three orderings of header, media and body, each tied to a lowercase JSON string. toJsonValue
 * passes that string to v30.m_2.b.k, and getEntries returns a list built once from values() when
 * the enum loads.
 */
package app.message;

public enum ImageBodyLayout implements v30.j {
        HEADER_MEDIA_BODY("header_media_body"),
        MEDIA_HEADER_BODY("media_header_body"),
        HEADER_BODY_MEDIA("header_body_media");
        private static final k50.a_2 $ENTRIES = gu.b_2.I(values());
        public static final ImageBodyLayoutCompanion Companion = new ImageBodyLayoutCompanion();
        private final String json;

        ImageBodyLayout(String json) {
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
