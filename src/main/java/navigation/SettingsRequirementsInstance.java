/*
 * Stateless NavigationCommand with one shared instance; equality is plain object identity.
 */
package navigation;

public final class SettingsRequirementsInstance implements NavigationCommand {

    public static final SettingsRequirementsInstance instance = new SettingsRequirementsInstance();
}
