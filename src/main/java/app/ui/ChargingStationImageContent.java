/*
 * Holds the arguments for one of two composable bodies, chosen by the kind set in the constructor.
 * Kind 0 forwards a stored content lambda, loading and error lambdas, a text style and two colors
 * to hc_2.a. Kind 1 builds an image request for a ChargingStationImage with a placeholder drawable
 * and shows the resulting painter. It then adds a caption with the image's label when the error
 * holder reads false and a label exists. In kind 1, the two holders are read rather than created
 * here: the loading holder is also handed to the state callback, and both decide which modifier
 * the image gets.
 */
package app.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui.hc_2;
import app.ui.n2_2;
import app.ui.n5_2;

import app.chargingstations.model.ChargingStationImage;

import com.bravara.ev.R;

import kotlin.jvm.functions.Function1;

public final class ChargingStationImageContent implements r50.d_2 {

    /**
     * Any value other than 0 takes the image branch of invoke.
     */
    public final int kind;
    /**
     * Holds a ChargingStationImage for kind 1 or an l3.d_2 for kind 0, and loadingState and
     * errorState change type the same way, so invoke casts them according to kind.
     */
    public final Object image;
    public final Object loadingState;
    public final Object errorState;
    public final long primaryColor;
    public final long secondaryColor;
    public final d5.q0_2 textStyle;

    public ChargingStationImageContent(ChargingStationImage image, d3.z0_2 loadingState, d3.z0_2 errorState,
            long primaryColor, long secondaryColor, d5.q0_2 textStyle) {
        this.kind = 1;
        this.image = image;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.textStyle = textStyle;
    }

    public ChargingStationImageContent(l3.d_2 content, r50.d_2 loadingState, r50.d_2 errorState,
            d5.q0_2 textStyle, long primaryColor, long secondaryColor, int flags) {
        this.kind = 0;
        this.image = content;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.textStyle = textStyle;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        c50.f0_2 unit = c50.f0_2.a;
        Object obj4 = this.errorState;
        Object obj3 = this.loadingState;
        Object obj5 = this.image;
        switch (kind) {
            case 0:
                {
                    l3.d_2 content = (l3.d_2) obj5;
                    r50.d_2 loading = (r50.d_2) obj3;
                    r50.d_2 error = (r50.d_2) obj4;
                    d3.n_2 composer = (d3.n_2) obj;
                    ((Integer) obj2).getClass();
                    int iD = d3.t_2.D(1);
                    hc_2.a(content, loading, error, this.textStyle, this.primaryColor, this.secondaryColor, composer, iD);
                    return unit;
                }
            default:
                {
                    ChargingStationImage chargingStationImage = (ChargingStationImage) obj5;
                    d3.z0_2 mutableValueHolder = (d3.z0_2) obj3;
                    d3.z2_2 mutableValueHolder2 = (d3.z0_2) obj4;
                    d3.n_2 composer = (d3.n_2) obj;
                    int iIntValue = (Integer) obj2;
                    // changed is false only when the low two bits of obj2 are exactly 2. For
                    // example, obj2 = 2 gives changed false and i2 0, while obj2 = 3 gives changed
                    // true and i2 1. When O returns false, control goes to R() and no image work
                    // is done.
                    boolean changed = (iIntValue & 3) != 2;
                    int i2 = 1 & iIntValue;
                    d3.s_2 composerImpl = (d3.s_2) composer;
                    if (composerImpl.O(i2, changed)) {
                        ua.h_2 imageRequestBuilder = new ua.h_2((Context) composerImpl.j(AndroidCompositionLocals_androidKt.b));
                        // The URI comes from the station image; the three listener-related fields
                        // are cleared, and the same placeholder drawable is given to both c and b.
                        imageRequestBuilder.c = chargingStationImage.uri;
                        va.g_2 size = va.g_2.c;
                        imageRequestBuilder.u = new va.e_2();
                        n5_2 noListener = null;
                        imageRequestBuilder.w = null;
                        imageRequestBuilder.x = null;
                        imageRequestBuilder.y = null;
                        imageRequestBuilder.c(R.drawable.image_placeholder);
                        imageRequestBuilder.b(R.drawable.image_placeholder);
                        ua.i_2 request = imageRequestBuilder.a();
                        Object objL = composerImpl.L();
                        // A new n2_2 over the loading holder is created and stored with j0 only
                        // when the remembered slot holds the d3.m_2.a marker; otherwise the object
                        // returned by L() is reused.
                        if (objL == d3.m_2.a) {
                            objL = new n2_2(mutableValueHolder, 14);
                            composerImpl.j0(objL);
                        }
                        Function1 onState = (Function1) objL;
                        // Z(1445305568) and Z(-79978785) are followed by the two p(false) calls
                        // after the painter is built, one for each.
                        composerImpl.Z(1445305568);
                        ka.i_2 imageLoader = la.r_2.f(la.s_2.a, composerImpl);
                        composerImpl.Z(-79978785);
                        la.l_2 model = new la.l_2(request, la.r_2.a, imageLoader);
                        va.e_2 defaultSize = la.w_2.b;
                        // Wraps onState in n5_2 when it is non-null; otherwise the listener stays
                        // null.
                        n5_2 listener = onState != null ? new n5_2(onState, 16) : noListener;
                        la.j painter = la.r_2.i(model, la.j.Z, listener, q4.h_2.b, composerImpl);
                        composerImpl.p(false);
                        composerImpl.p(false);
                        boolean loading = (Boolean) mutableValueHolder.getValue();
                        s3.o_2 modifier = s3.o_2.a;
                        // The image gets the plain modifier only when both holders read false;
                        // while loading, or after an error, it gets z1.j2_2.c instead.
                        t1.n_2.c(painter, "Charging station gallery image",
                                !loading && !((Boolean) mutableValueHolder2.getValue()).booleanValue() ? modifier : z1.j2_2.c,
                                null, null, 0.0F, null, composerImpl, 48, 120);
                        // The caption only appears when the error holder is false. Every branch
                        // below opens a group with Y and closes it with p(false), and the label
                        // test nests a second group for the null and non-null cases.
                        if (!(Boolean) mutableValueHolder2.getValue()) {
                            composerImpl.Y(2034988718);
                            String str = chargingStationImage.labelText;
                            if (str == null) {
                                composerImpl.Y(-1339859181);
                                composerImpl.p(false);
                            } else {
                                composerImpl.Y(-1339859180);
                                // Padding is R.dimen.default_padding_small resolved through
                                // ow.c_2.r, applied to the plain modifier with z1.f_2.B.
                                PeriodMapper.Caption(z1.f_2.B(modifier, ow.c_2.r(composerImpl, R.dimen.default_padding_small)),
                                        str, this.primaryColor, this.secondaryColor, this.textStyle, composerImpl, 0);
                                composerImpl.p(false);
                            }
                            composerImpl.p(false);
                        } else {
                            composerImpl.Y(-1339508105);
                            composerImpl.p(false);
                        }
                    } else {
                        // Taken when O returns false, so no request is built and neither holder is
                        // read in this pass.
                        composerImpl.R();
                    }
                    return unit;
                }
        }
    }
}
