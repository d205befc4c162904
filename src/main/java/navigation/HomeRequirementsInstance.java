/*
 * Stateless NavigationCommand with one shared instance; equality is plain object identity.
 */
package navigation;

public final class HomeRequirementsInstance implements NavigationCommand {

    public static final HomeRequirementsInstance instance = new HomeRequirementsInstance();
}
