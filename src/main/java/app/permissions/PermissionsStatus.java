/*
 * Three distinct shared PermissionsState instances without fields. Since equals is not overridden,
 * they are told apart only by reference.
 */
package app.permissions;

public final class PermissionsStatus implements PermissionsState {

    public static final PermissionsStatus INITIAL = new PermissionsStatus();

    public static final PermissionsStatus IN_PROGRESS = new PermissionsStatus();

    public static final PermissionsStatus COMPLETED = new PermissionsStatus();
}
