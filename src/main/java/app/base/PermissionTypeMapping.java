/*
 * Builds a switch table once, when the class loads, from PermissionType ordinals: LOCATION maps to
 * 1, CAMERA to 2, and NOTIFICATIONS stays at 0.
 */
package app.base;

/**
 * Ordinal lookup table used when switching over {@link PermissionType}.
 */
public abstract class PermissionTypeMapping {
    public static final int[] $SwitchMap$app$base$PermissionType;

    static {
        int[] mapping = new int[PermissionType.values().length];
        try {
            mapping[PermissionType.LOCATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PermissionType.CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$base$PermissionType = mapping;
    }
}
