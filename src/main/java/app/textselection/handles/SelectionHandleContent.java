/*
 * Draws one of two composable bodies, chosen by kind. Kind 0 comes from the first constructor and
 * lays out a sized row holding a visibility-driven handle; when the position is the sentinel, it
 * draws the handle directly on the given modifier instead. Kind 1 comes from the second
 * constructor and renders caption text built from two nullable integers. Both bodies run only when
 * the composer's O check passes; otherwise R() is called.
 */
package app.textselection.handles;

import com.bravara.ev.R;

import app.theme.AppThemeKt;
import app.theme.AppTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionHandleContent implements Function2 {
    /**
     * Selects the body in invoke: 0 gives the handle, and any other value gives the caption text.
     */
    public final int kind;
    /**
     * In kind 0 this value goes through q5.h_2.b and q5.h_2.a to size the row. In kind 1 it is
     * forwarded unchanged to the text call.
     */
    public final long position;
    /**
     * In kind 0 this flag is reused as isRtl. In kind 1 it chooses the formatted resource text
     * over the plain slash form.
     */
    public final boolean isEditable;
    /**
     * These hold the modifier and the provider for kind 0, or the start and end integers for kind
     * 1; invoke casts them according to kind.
     */
    public final Object first;
    public final Object second;

    public SelectionHandleContent(long position, boolean isEditable, s3.r_2 modifier, SelectionOffsetProvider positionProvider) {
        this.kind = 0;
        this.position = position;
        this.isEditable = isEditable;
        this.first = modifier;
        this.second = positionProvider;
    }
    public SelectionHandleContent(boolean isEditable, Integer startMonth, Integer endMonth, long position) {
        this.kind = 1;
        this.isEditable = isEditable;
        this.first = startMonth;
        this.second = endMonth;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                s3.r_2 boxModifier = (s3.r_2) this.first;
                SelectionOffsetProvider positionProvider = (SelectionOffsetProvider) this.second;
                d3.n_2 composer = (d3.n_2) obj;
                int changed = (Integer) obj2;
                // When the low two bits equal 2, shouldRender is false. For example, changed 2
                // gives false, while changed 1 or 3 gives true with forceFlag 1.
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(forceFlag, shouldRender)) {
                    long resolvedPosition = this.position;
                    boolean isRtl = this.isEditable;
                    d3.g_2 empty = d3.m_2.a;
                    // 0x7FC000007FC00000 marks an unspecified packed size
                    if (resolvedPosition != 9205357640488583168L) {
                        composerImpl.Y(3458246);
                        // When isRtl is true the row uses z1.f_2.b, and when false it uses
                        // z1.f_2.a; the same flag is passed on to the handle call below.
                        z1.e_2 arrangement = isRtl ? z1.f_2.b : z1.f_2.a;
                        s3.r_2 sizedModifier = z1.j2_2.l(boxModifier, q5.h_2.b(resolvedPosition), q5.h_2.a(resolvedPosition), 0.0F, 0.0F, 12);
                        z1.e2_2 measurePolicy = z1.c2_2.a(arrangement, s3.c_2.o, composerImpl, 0);
                        int compositeKeyHash = Long.hashCode(composerImpl.T);
                        d3.p1_2 localMap = composerImpl.l();
                        s3.r_2 resolvedModifier = s3.a_2.c(composerImpl, sizedModifier);
                        s4.f_2 factory = s4.g_2.b;
                        // c0 begins the node. When S is set, the node is created from the factory;
                        // otherwise m0 is called. The t_2 calls that follow write the measure
                        // policy, local map, key hash and modifier.
                        composerImpl.c0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.m0();
                        }
                        d3.t_2.z(composerImpl, measurePolicy, s4.g_2.f);
                        d3.t_2.z(composerImpl, localMap, s4.g_2.e);
                        d3.t_2.p(composerImpl, compositeKeyHash, s4.g_2.g);
                        d3.t_2.v(composerImpl, s4.g_2.h);
                        d3.t_2.z(composerImpl, resolvedModifier, s4.g_2.d);
                        // A new SelectionHandleVisibility is built only when h returns true for
                        // the provider or when the slot read by L is empty. Otherwise the stored
                        // lambda is reused, so an unchanged provider keeps one instance across
                        // recompositions.
                        boolean invalid = composerImpl.h(positionProvider);
                        Object cached = composerImpl.L();
                        if (invalid || cached == empty) {
                            cached = new SelectionHandleVisibility(positionProvider, 0);
                            composerImpl.j0(cached);
                        }
                        // The handle gets the base modifier s3.o_2.a and key 6, since the size
                        // sits on the enclosing row.
                        oz.b_2.d(6, composerImpl, (Function0) cached, s3.o_2.a, isRtl);
                        // Each Y call in this class is matched by a p(false) on the same path;
                        // keep them paired when editing the branches.
                        composerImpl.p(true);
                        composerImpl.p(false);
                    } else {
                        // With a sentinel position no row is laid out, and the handle is drawn
                        // straight on boxModifier with key 0.
                        composerImpl.Y(4389176);
                        boolean invalid = composerImpl.h(positionProvider);
                        Object cached = composerImpl.L();
                        if (invalid || cached == empty) {
                            cached = new SelectionHandleVisibility(positionProvider, 1);
                            composerImpl.j0(cached);
                        }
                        oz.b_2.d(0, composerImpl, (Function0) cached, boxModifier, isRtl);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                Integer start = (Integer) this.first;
                Integer end = (Integer) this.second;
                d3.n_2 composer = (d3.n_2) obj;
                int changed = (Integer) obj2;
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(forceFlag, shouldRender)) {
                    String textContent;
                    // The editable branch formats the resource string with start and end,
                    // substituting "?" for null; start 3 and end null give the arguments 3 and
                    // "?".
                    if (this.isEditable) {
                        composerImpl.Y(1008524625);
                        textContent = oy.b_2.x(R.string.charge_station_detail_availability_banner_title, new Object[]{start == null ? "?" : start, end == null ? "?" : end}, composerImpl);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(1008734185);
                        composerImpl.p(false);
                        // Java concatenation prints null as "null", so start 3 and end null yield
                        // "3/null"; this branch never substitutes "?".
                        textContent = start + "/" + end;
                    }
                    // Both paddings come from dimension resources and are applied to the plain
                    // s3.o_2.a modifier.
                    float horizontalPadding = ow.c_2.r(composerImpl, R.dimen.default_margin_medium);
                    float verticalPadding = ow.c_2.r(composerImpl, R.dimen.margin_small);
                    s3.r_2 paddedModifier = z1.f_2.C(s3.o_2.a, horizontalPadding, verticalPadding);
                    d5.q0_2 presetStyle = ((AppTypography) composerImpl.j(AppThemeKt.LocalAppTypography)).caption;
                    h5.t_2 textColor = h5.t_2.j;
                    o5.k_2 defaultTextAlignment = new o5.k_2(5);
                    // The text uses the caption style from LocalAppTypography, color h5.t_2.j and
                    // alignment o5.k_2(5); this.position is forwarded as the third argument.
                    a3.nd_2.b(textContent, paddedModifier, this.position, 0L, textColor, null, 0L, defaultTextAlignment, 0L, 0, false, 1, 0, presetStyle, composerImpl, 1572864, 0x6000, 113592);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
