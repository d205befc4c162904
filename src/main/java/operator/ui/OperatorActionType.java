/*
 * Actions offered in the operator action sheet, each tied to the string resource for its label,
 * with a cached entries list.
 */
package operator.ui;

import com.bravara.ev.R;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OperatorActionType {
    ACTIVATE_ALL(R.string.operator_action_sheet_action_activate_all),
    DESELECT_ALL(R.string.operator_action_sheet_action_deselect_all);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Android string resource id, read through getLabelRes to show the action's label.
     */
    private final int labelRes;

    OperatorActionType(int labelRes) {
        this.labelRes = labelRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
