/*
 * Draws the element of items at a given index as a ChargingScreensKt.StationImage, with a click
 * callback built from onItemClick, host and that element. invoke first fills in the changed flags
 * from its receiver and index. It then runs the body only when composer.O allows, and keeps the
 * StationSelectionCallback via L and j0. The callback is rebuilt only when one of its inputs
 * reports a change.
 */
package app.chargingstation;

import app.charging6.ChargingScreensKt;

import app.chargingstations.model.ChargingStationImage;

import app.dispatch2.LazyListModifiers;

import c50.f0_2;

import app.coroutines2.m_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemListContent implements r50.f_2 {
    public final List items;
    public final Function1 onItemClick;
    public final List host;

    public ItemListContent(List items, Function1 onItemClick, List host) {
        this.items = items;
        this.onItemClick = onItemClick;
        this.host = host;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        LazyListModifiers $this$item = (LazyListModifiers) o;
        int index = ((Number) o1).intValue();
        n_2 $composer = (n_2) o2;
        int $changed = ((Number) o3).intValue();
        int flags;
        // Each flag group is filled only when the caller left it zero; example: $changed 0 with f
        // and d both true gives 4 | 32 = 36, and 36 & 0x93 is 0, so shouldRun is true.
        if (($changed & 6) == 0) {
            flags = (((s_2) $composer).f($this$item) ? 4 : 2) | $changed;
        } else {
            flags = $changed;
        }
        if (($changed & 0x30) == 0) {
            flags |= ((s_2) $composer).d(index) ? 32 : 16;
        }
        boolean shouldRun = (flags & 0x93) != 146;
        int skipFlag = flags & 1;
        s_2 composer = (s_2) $composer;
        if (composer.O(skipFlag, shouldRun)) {
            // index must be within items, or List.get throws.
            ChargingStationImage image = (ChargingStationImage) items.get(index);
            composer.Y(-1226288259);
            Function1 onItemClick = this.onItemClick;
            boolean callbackChanged = composer.f(onItemClick);
            List host = this.host;
            // Uses | rather than || so that f and both h calls always run, even after an earlier
            // one returns true.
            boolean changed = callbackChanged | composer.h(host) | composer.h(image);
            Object callback = composer.L();
            if (changed || callback == m_2.a) {
                callback = new StationSelectionCallback(onItemClick, host, image);
                composer.j0(callback);
            }
            ChargingScreensKt.StationImage(image, (Function1) callback, composer, 0);
            composer.p(false);
        } else {
            composer.R();
        }
        return f0_2.a;
    }
}
