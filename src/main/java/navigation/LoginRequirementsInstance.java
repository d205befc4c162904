/*
 * Stateless NavigationCommand with one shared instance; equality is plain object identity.
 */
package navigation;

public final class LoginRequirementsInstance implements NavigationCommand {

    public static final LoginRequirementsInstance instance = new LoginRequirementsInstance();
}
