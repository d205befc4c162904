/*
 * One shared MapProperties instance, made at class load, with buildings, indoor maps, my-location
 * and traffic off. It has no camera bounds or style, uses the normal map type, and limits zoom to
 * 3 through 21.
 */
package charging.map;

import com.google.maps.android.compose.MapProperties;
import com.google.maps.android.compose.MapType;

public abstract class MapPropertiesDefaults {
    public static final MapProperties DEFAULT_MAP_PROPERTIES = new MapProperties(false, false, false, false, null, null, MapType.NORMAL, 21.0f, 3.0f);
}
