/*
 * Provides two composable placeholders: one draws a car image sized from the avatar placeholder
 * dimension, and the other draws the own-stations filter section. Each public entry point forwards
 * the composer and flags to a private body. That body draws only when the composer's O check
 * passes and calls R otherwise. The two static l3.d_2 holders are built once at class load, each
 * wrapping its own LambdaDispatcher.
 */
package app.actions;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.chargemap.filter.ChargeMapFilterComposablesKt;
import app.ui.LambdaDispatcher;
import app.ui.screens2.ScreenComposablesKt;
import c50.f0_2;
import com.bravara.ev.R;
import app.layout2.j2_2;

public abstract class CarPlaceholderComposables {
    public static final l3.d_2 emptyPlaceholderLambda;
    public static final l3.d_2 carPlaceholderLambda;

    static {
        l3.d_2 emptyLambda = new l3.d_2(-1336813571, new LambdaDispatcher(14), false);
        emptyPlaceholderLambda = emptyLambda;
        l3.d_2 carLambda = new l3.d_2(735389568, new LambdaDispatcher(15), false);
        carPlaceholderLambda = carLambda;
    }

    public static f0_2 carPlaceholder(d3.n_2 composer, int i) {
        return carPlaceholderBody(composer, i);
    }

    public static f0_2 emptyPlaceholder(d3.n_2 composer, int i) {
        return emptyPlaceholderBody(composer, i);
    }

    private static final f0_2 carPlaceholderBody(d3.n_2 composer, int i) {
        d3.s_2 composerImpl = (d3.s_2) composer;
        if (composerImpl.O(i & 1, (i & 3) != 2)) {
            float dimenToDp = PrimitiveResources_androidKt.dimensionResource(R.dimen.avatar_placeholder_view_default_width_height, composerImpl, 0);
            // The dimension read above feeds j2_2.m, so the image takes its size from the avatar
            // placeholder resource.
            s3.r_2 m = j2_2.m(s3.o_2.a, dimenToDp);
            t1.n_2.c(ScreenComposablesKt.drawablePainter(R.drawable.car_placeholder, composerImpl, 0), "", m, null, null, 0.0f, null, composerImpl, 48 | e4.c_2.$stable, 120);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

    private static final f0_2 emptyPlaceholderBody(d3.n_2 composer, int i) {
        d3.s_2 composerImpl = (d3.s_2) composer;
        if (composerImpl.O(i & 1, (i & 3) != 2)) {
            // Despite the method name, the content drawn here is the own-stations filter section.
            ChargeMapFilterComposablesKt.drawOwnStationsSection(composerImpl, 0);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
