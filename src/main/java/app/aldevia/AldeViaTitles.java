/*
 * Defines three title slots for the manufacturer, model and edition dropdowns, each an l3.d_2
 * built from a numeric key, a LambdaDispatcher with its own index, and false. Three public render
 * methods delegate to matching private bodies, and all three bodies follow one pattern. Each tests
 * the low bits of changed and calls O on the composer. On true it passes the resolved string
 * resource to nd_2.b; otherwise it calls R. All of them return the unit value.
 */
package app.aldevia;

import app.ui.nd_2;

import app.dispatch6.LambdaDispatcher;

import c50.f0_2;

import com.bravara.ev.R;

import app.coroutines2.n_2;
import app.coroutines2.s_2;

public abstract class AldeViaTitles {
    public static final l3.d_2 manufacturerTitle;
    public static final l3.d_2 modelTitle;
    public static final l3.d_2 editionTitle;

    static {
        // Built once at class load; because the fields are static and final, every caller shares
        // these three instances.
        manufacturerTitle = new l3.d_2(232444256, new LambdaDispatcher(9), false);
        modelTitle = new l3.d_2(264421691, new LambdaDispatcher(10), false);
        editionTitle = new l3.d_2(1065912882, new LambdaDispatcher(11), false);
    }

    /**
     * The public render methods add no logic; each forwards composer and changed unchanged to its
     * private body.
     */
    public static f0_2 renderManufacturerTitle(n_2 composer, int changed) {
        return AldeViaTitles.manufacturerTitleContent(composer, changed);
    }

    public static f0_2 renderEditionTitle(n_2 composer, int changed) {
        return AldeViaTitles.editionTitleContent(composer, changed);
    }

    public static f0_2 renderModelTitle(n_2 composer, int changed) {
        return AldeViaTitles.modelTitleContent(composer, changed);
    }

    private static final f0_2 editionTitleContent(n_2 composer, int changed) {
        // Only the low two bits count: changed 2 or 6 gives false, while 0, 1 and 3 give true.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        s_2 composerImpl = (s_2)composer;
        // O receives bit 0 and shouldRender; the title is emitted only when O returns true.
        if(composerImpl.O(forceFlag, shouldRender)) {
            // Only the text and the composer carry real values; every other parameter gets a null
            // or zero default.
            nd_2.b(oy.b_2.y(composerImpl, R.string.car_selector_dropdown_edition_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 0x3FFFE);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

    /**
     * Same flow as editionTitleContent, but with the manufacturer title string.
     */
    private static final f0_2 manufacturerTitleContent(n_2 composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        s_2 composerImpl = (s_2)composer;
        if(composerImpl.O(forceFlag, shouldRender)) {
            nd_2.b(oy.b_2.y(composerImpl, R.string.car_selector_dropdown_manufacturer_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 0x3FFFE);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

    /**
     * Same flow as editionTitleContent, but with the model title string.
     */
    private static final f0_2 modelTitleContent(n_2 composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        s_2 composerImpl = (s_2)composer;
        if(composerImpl.O(forceFlag, shouldRender)) {
            nd_2.b(oy.b_2.y(composerImpl, R.string.car_selector_dropdown_model_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 0x3FFFE);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
