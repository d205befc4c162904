package charging.map;

import com.google.maps.android.compose.MapUiSettings;

public abstract class MapUiSettingsDefaults {
    /**
     * One shared instance, created at class load; every boolean argument is false.
     */
    public static final MapUiSettings DEFAULT_MAP_UI_SETTINGS = new MapUiSettings(false, false, false, false, false, false, false, false, false, false, 754, null);
}
