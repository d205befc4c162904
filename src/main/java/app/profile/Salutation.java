/*
 * Four salutation options, each pairing a display string resource with a fixed automation
 * identifier string. getEntries returns one list, built once from values() at class load.
 */
package app.profile;

import com.bravara.ev.R;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Salutation {
    NONE(R.string.user_data_personal_input_salutation_option_0, "address_data.input_field.salutation.no_salutation"),
    MR(R.string.user_data_personal_input_salutation_option_1, "address_data.input_field.salutation.mr"),
    MRS(R.string.user_data_personal_input_salutation_option_2, "address_data.input_field.salutation.mrs"),
    DIVERSE(R.string.user_data_personal_input_salutation_option_3, "address_data.input_field.salutation.diverse");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String automationId;
    private final int stringResId;

    /**
     * Arguments come in resource-then-identifier order, the reverse of the field declarations, so
     * new constants must list the resource id first.
     */
    Salutation(int stringResId, String automationId) {
        this.stringResId = stringResId;
        this.automationId = automationId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getAutomationId() {
        return this.automationId;
    }

    public final int getStringResId() {
        return this.stringResId;
    }
}
