/*
 * Lists the tappable links in the permission text. Each one pairs a string resource id for the
 * link text with a tracking id string. getEntries returns them in declaration order, built once
 * from values().
 */
package app.permissions5;

import com.bravara.ev.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionLinkType {
    PARTNER(R.string.permission_main_screen_content_paragraph_action_partner, "permissions_partner1_link_tap"),
    OFFERS_AND_SERVICES(R.string.permission_main_screen_content_paragraph_action_offers_and_services, "permissions_service_link_tap"),
    PARTNERS(R.string.permission_main_screen_content_paragraph_action_partners, "permissions_partner2_link_tap"),
    INTEREST_PROFILE(R.string.permission_main_screen_content_paragraph_action_interest_profile, "permissions_profile_link_tap"),
    REVOKE(R.string.permission_main_screen_content_paragraph_action_revoke, "permissions_revoke1_link_tap"),
    REVOCATION(R.string.permission_main_screen_content_paragraph_action_revocation, "permissions_revoke2_link_tap"),
    /**
     * SETTINGS's tracking id ends in _tap rather than _link_tap, unlike the other entries.
     */
    SETTINGS(R.string.permission_main_screen_content_paragraph_action_settings, "permissions_settings_tap");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Holds an Android string resource id, not the text itself.
     */
    private final int text;
    private final String trackId;

    PermissionLinkType(int text, String trackId) {
        this.text = text;
        this.trackId = trackId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getText() {
        return this.text;
    }

    public final String getTrackId() {
        return this.trackId;
    }
}
