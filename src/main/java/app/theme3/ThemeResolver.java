/*
 * Derives ThemeMode from the application's current configuration, giving DARK only when the
 * night-mode bits say night.
 */
package app.theme3;

import android.app.Application;

import theme.ThemeMode;

public final class ThemeResolver {
    public final Application application;

    public ThemeResolver(Application application) {
        this.application = application;
    }

    public final ThemeMode resolveTheme() {
        // Night-mode bits of the configuration: 16 = not night, 32 = night.
        int uiMode = application.getResources().getConfiguration().uiMode & 48;
        // Every value except 32 gives LIGHT, including an undefined 0; for example uiMode 0x21
        // masks to 32 and gives DARK.
        return uiMode != 16 ? (uiMode == 32) ? ThemeMode.DARK : ThemeMode.LIGHT : ThemeMode.LIGHT;
    }
}
