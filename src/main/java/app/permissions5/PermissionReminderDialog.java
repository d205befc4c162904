/*
 * Three reminder dialogs in order, each holding string resource ids for its title and message;
 * getEntries returns them in declaration order.
 */
package app.permissions5;

import com.bravara.ev.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionReminderDialog {
    FIRST_DIALOG(R.string.permission_reminder_dialog_title, R.string.permission_reminder_dialog_message),
    SECOND_DIALOG(R.string.permission_second_reminder_dialog_title, R.string.permission_second_reminder_dialog_message),
    THIRD_DIALOG(R.string.permission_third_reminder_dialog_title, R.string.permission_third_reminder_dialog_message);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int message;
    private final int title;

    /**
     * The constructor takes the title before the message, the reverse of the field declaration
     * order.
     */
    PermissionReminderDialog(int title, int message) {
        this.title = title;
        this.message = message;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getMessage() {
        return this.message;
    }

    public final int getTitle() {
        return this.title;
    }
}
