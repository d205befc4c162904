/*
 * Defines one shared screen route for the path ui_module, passing 5 to ScreenRoute as the gallery
 * route does.
 */
package navigation;

import app.merge.ScreenRoute;

public final class UiModuleRoute extends ScreenRoute {

    public static final UiModuleRoute uiModule = new UiModuleRoute("ui_module", 5);

    public UiModuleRoute(Object str, int i) {
        super(str, i);
    }
}
