/*
 * A ConsentTopic fixed to the offers strings that adds email, SMS and push flags beside the
 * inherited overall enabled flag.
 */
package app.consent;

import com.bravara.ev.R;

public final class OffersConsentTopic extends ConsentTopic {
    public final boolean emailEnabled;
    public final boolean pushEnabled;
    public final boolean smsEnabled;

    /**
     * The order is enabled, email, sms, push; each value goes to the field of the same name.
     */
    public OffersConsentTopic(boolean enabled, boolean emailEnabled, boolean smsEnabled, boolean pushEnabled) {
        super(R.string.permission_settings_screen_receive_offers_description,
                R.string.permission_text_version_topic_offers,
                R.string.permission_topic_topic_id_offers, enabled);
        this.emailEnabled = emailEnabled;
        this.smsEnabled = smsEnabled;
        this.pushEnabled = pushEnabled;
    }
}
