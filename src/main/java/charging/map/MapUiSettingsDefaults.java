package charging.map;

import com.google.maps.android.compose.MapUiSettings;

public abstract class MapUiSettingsDefaults {
    /**
     * One shared instance, created at class load: compass, map toolbar, my-location button and zoom
     * controls off, the other settings at MapUiSettings' defaults (on).
     */
    public static final MapUiSettings DEFAULT_MAP_UI_SETTINGS = new MapUiSettings(false, true, false, false, true, true, true, true, false, true);
}
