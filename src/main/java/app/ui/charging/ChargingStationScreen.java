/*
 * Registers the charging station module route on a navigation controller. A GalleryNavBuilder
 * holding the item count, start index and title is passed as the route's builder. A bit mask
 * records which arguments differ, the builder is rebuilt only when one of its inputs has changed,
 * and a TaggedDispatchLambda holding all the arguments is stored on the scope returned by r().
 */
package app.ui.charging;

import app.ui.TaggedDispatchLambda;

import com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute;

import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.u1_2;

import app.core.MixedComponent;

import app.dispatch3.b0_2;

import kotlin.jvm.functions.Function1;

public abstract class ChargingStationScreen {
    public static final void showChargingStationRoute(b0_2 navController, MixedComponent mixedComponent, int initialIndex, String title, int itemCount, n_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.a0(1377531156);
        // Each argument takes a three-bit slot, with the higher value when its check returns true:
        // navController 4 or 2 (mask 14), mixedComponent 32 or 16 (mask 112), initialIndex 256 or
        // 128 (mask 896), title 2048 or 1024 (mask 7168), itemCount 16384 or 8192 (mask 57344).
        int dirty = changed | (composerImpl.h(navController) ? 4 : 2) | (composerImpl.f(mixedComponent) ? 32 : 16)
                | (composerImpl.d(initialIndex) ? 256 : 128) | (composerImpl.f(title) ? 2048 : 1024)
                | (composerImpl.d(itemCount) ? 16384 : 8192);
        // 0x2493 is 9363, which covers bit 0 and the low bit of each slot. With changed 0 and
        // every check false, dirty is 2|16|128|1024|8192 = 9362, so the second argument is false.
        // Any higher slot value, or bit 0 set, makes it true.
        if (composerImpl.O(dirty & 1, (dirty & 0x2493) != 9362)) {
            ChargingStationNavRoute.ChargingStationModuleRoute chargingStationModuleRoute = ChargingStationNavRoute.ChargingStationModuleRoute.INSTANCE;
            boolean invalid = ((dirty & 112) == 32) | ((dirty & 896) == 256) | ((dirty & 7168) == 2048)
                    | ((dirty & 57344) == 16384);
            Object builder = composerImpl.L();
            // The builder is created again when any of its four inputs has its higher slot value,
            // or when the cached object equals d3.m_2.a.
            if (invalid || builder == d3.m_2.a) {
                builder = new GalleryNavBuilder(mixedComponent, initialIndex, title, itemCount);
                composerImpl.j0(builder);
            }
            d50.n_2.q(navController, chargingStationModuleRoute, null, null, null, null, null, null, null, null, (Function1) builder, composerImpl, (dirty & 14) | 48, 2044);
        } else {
            composerImpl.R();
        }
        u1_2 scope = composerImpl.r();
        if (scope != null) {
            // The stored lambda captures the caller's original changed value, not dirty, together
            // with all five arguments.
            scope.d = new TaggedDispatchLambda(navController, mixedComponent, initialIndex, title, itemCount, changed);
        }
    }
}
