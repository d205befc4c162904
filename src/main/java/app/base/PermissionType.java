/*
 * Lists three permissions, each with a request code that can be changed, and looks a permission up
 * from its request code.
 */
package app.base;

import kotlin.enums.EnumEntriesKt;

public enum PermissionType {

    LOCATION(230),
    NOTIFICATIONS(250),
    CAMERA(210);

    private int requestCode;

    PermissionType(int requestCode) {
        this.requestCode = requestCode;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }


    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Searches values() in declaration order and returns the first match. An unmatched code such
     * as 999 falls back to LOCATION. If codes are changed so that two are equal, the constant
     * declared first wins.
     */
    public static final PermissionType getPermissionWithRequestCode(int requestCode) {
        PermissionType result = PermissionType.LOCATION;

        for (PermissionType permissionType : PermissionType.values()) {
            if (permissionType.getRequestCode() == requestCode) {
                result = permissionType;
                break;
            }

        }
        return result;

    }
}
