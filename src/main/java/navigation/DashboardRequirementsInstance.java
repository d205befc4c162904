/*
 * Stateless NavigationCommand with one shared instance; equality is plain object identity.
 */
package navigation;

public final class DashboardRequirementsInstance implements NavigationCommand {

    public static final DashboardRequirementsInstance instance = new DashboardRequirementsInstance();
}
