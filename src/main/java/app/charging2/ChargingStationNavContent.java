/*
 * Shows the charging station module route in a nav host whose graph builder is a SwitchFunction
 * bound to the component and station id. The builder from impl.L is replaced only when the
 * component or id bits mark a change or it equals d3.m_2.a. Afterwards a ComposableContentLambda
 * holding the original arguments is assigned to the current scope's d field.
 */
package app.charging2;

import app.common.CollectionUtils;
import app.core.MixedComponent;
import app.functions.SwitchFunction;
import app.ui.ComposableContentLambda;
import com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute;
import app.coroutines2.u1_2;
import kotlin.jvm.functions.Function1;

public abstract class ChargingStationNavContent {
    public static final void showChargingStationRoute(d8.b0_2 navController, MixedComponent mixedComponent, int stationId, d3.n_2 composer, int changed) {
        d3.s_2 impl = (d3.s_2) composer;
        impl.a0(1677657655);
        // Each argument adds one of two values: navController 4 or 2, mixedComponent 32 or 16,
        // stationId 256 or 128, chosen by impl.h, impl.f and impl.d.
        int dirty = changed | (impl.h(navController) ? 4 : 2) | (impl.f(mixedComponent) ? 32 : 16) | (impl.d(stationId) ? 256 : 128);
        int none = 0;
        // 0x93 keeps the values 1, 2, 16 and 128, and the test is false only for exactly 146, e.g.
        // dirty 146 goes to impl.R while 147 or 292 composes.
        if (impl.O(dirty & 1, (dirty & 0x93) != 146)) {
            ChargingStationNavRoute.ChargingStationModuleRoute route = ChargingStationNavRoute.ChargingStationModuleRoute.INSTANCE;
            // Recreate the builder when the component or the station id changed.
            int invalid = ((dirty & 0x70) != 32 ? 0 : 1) | ((dirty & 0x380) == 256 ? 1 : none);
            Object lambda = impl.L();
            if (invalid != 0 || lambda == d3.m_2.a) {
                lambda = new SwitchFunction(mixedComponent, stationId, 1);
                impl.j0(lambda);
            }
            // Only navController's bits survive from dirty, ORed with 0x30, e.g. dirty 292 gives 4
            // | 48 = 52.
            CollectionUtils.navHost(navController, route, null, null, null, null, null, null, null, null, (Function1) lambda, impl, dirty & 0xe | 0x30,
                    2044);
        } else {
            impl.R();
        }
        u1_2 scope = impl.r();
        if (scope != null) {
            scope.d = new ComposableContentLambda(navController, mixedComponent, stationId, changed);
        }
    }
}
