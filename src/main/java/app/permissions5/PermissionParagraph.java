/*
 * Paragraphs of permission text, each a full-text string resource plus the link types annotated
 * inside it. Only one paragraph exists, and it links offers and services.
 */
package app.permissions5;

import com.bravara.ev.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.List;

public enum PermissionParagraph {
    FIRST_PARAGRAPH(R.string.permission_settings_screen_receive_offers_description_with_hyperlink,
            kotlin.collections.CollectionsKt.listOf(PermissionLinkType.OFFERS_AND_SERVICES));

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final List<PermissionLinkType> annotationsList;
    private final int fullText;

    PermissionParagraph(int fullText, List<? extends PermissionLinkType> annotationsList) {
        this.fullText = fullText;
        // The unchecked cast narrows the wildcard type; the list is stored as given, not copied.
        this.annotationsList = (List<PermissionLinkType>) annotationsList;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final List<PermissionLinkType> getAnnotationsList() {
        return this.annotationsList;
    }

    public final int getFullText() {
        return this.fullText;
    }
}
