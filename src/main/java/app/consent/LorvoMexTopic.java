/*
 * A ConsentTopic whose three string resources are chosen by topicId. The ids 1, 2 and 3 each map
 * to their own title, version and id strings, and any other value falls back to the commercial
 * data sharing set.
 */
package app.consent;

import com.bravara.ev.R;

public final class LorvoMexTopic extends ConsentTopic {
    public LorvoMexTopic(boolean enabled, int topicId) {
        // The three switches must share the same case numbers so that title, version and id
        // describe one topic. For example, topicId 3 yields the interest-profile description, the
        // profiling version and the profiling id.
        super(
                switch (topicId) {
                    case 1 -> R.string.permission_text_topic_ecopermission;
                    case 2 -> R.string.permission_settings_screen_extend_consent_description;
                    case 3 -> R.string.permission_settings_screen_interestprofile_description;
                    // This default also covers 0, negatives and every value above 3, not just one
                    // known id.
                    default -> R.string.permission_settings_screen_store_personal_information_description;
                },
                switch (topicId) {
                    case 1 -> R.string.permission_text_version_topic_ecopermission;
                    case 2 -> R.string.permission_text_version_topic_new_eco_provider;
                    case 3 -> R.string.permission_text_version_topic_profiling;
                    default -> R.string.permission_text_version_topic_commercial_data_sharing;
                },
                switch (topicId) {
                    case 1 -> R.string.permission_topic_topic_id_ecopermission;
                    case 2 -> R.string.permission_topic_topic_id_new_eco_provider;
                    case 3 -> R.string.permission_topic_topic_id_profiling;
                    default -> R.string.permission_topic_topic_id_commercial_data_sharing;
                },
                enabled);
    }
}
