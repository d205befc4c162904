/*
 * Backs four unrelated two-argument callbacks chosen by kind, each using the float dimension and
 * one captured object. Kind 0 turns a packed size and a constraint into anchor offsets for an
 * a3.ka_2 and returns them with a target value as a kotlin.Pair. Kind 1 and any other kind not
 * handled above forward to b0.z_2.q and p30.c_2.a with fixed changed values. Kind 2 draws an icon
 * whose tint comes from the theme. Every branch except kind 0 returns kotlin.Unit.INSTANCE.
 */
package app.ui;

import com.bravara.ev.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class SwitchableLambda implements r50.d_2 {
    public final int kind;
    public final float dimension;
    public final Object captured;

    /**
     * dimension comes first here, while the second constructor takes captured first.
     */
    public SwitchableLambda(float dimension, Object captured, int ignored, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.dimension = dimension;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                a3.ka_2 sheetState = (a3.ka_2) this.captured;
                q5.l_2 sheetSize = (q5.l_2) obj;
                float maxHeight = q5.a_2.g(((q5.a_2) obj2).a);
                // Only the low 32 bits of the packed long are used; they are read as an int and
                // widened to float.
                float sheetHeight = (int) (sheetSize.a & 0xffffffffL);
                Map map = new LinkedHashMap<>();
                boolean skipPartiallyExpanded = sheetState.a;
                float offset = this.dimension;
                // Worked case: maxHeight 800, offset 56, sheetHeight 300 and both flags false give
                // PartiallyExpanded 744, Expanded 500 and Hidden 800. A sheetHeight of 900 puts
                // Expanded at 0 through Math.max.
                if (!skipPartiallyExpanded) {
                    map.put(a3.la_2.PartiallyExpanded, maxHeight - offset);
                }
                // When the sheet height equals offset there is no Expanded anchor. If sheetState.a
                // and sheetState.c are also true, the map is empty.
                if (sheetHeight != offset) {
                    map.put(a3.la_2.Expanded, Math.max(maxHeight - sheetHeight, 0.0F));
                }
                if (!sheetState.c) {
                    map.put(a3.la_2.Hidden, maxHeight);
                }
                b3.a1_2 anchors = new b3.a1_2(map);
                a3.la_2 target = (a3.la_2) sheetState.e.f.getValue();
                // Keep the current value if it still has an anchor, otherwise fall back to the nearest one
                switch (target) {
                    // Hidden is kept whether or not the map has a Hidden anchor.
                    case Hidden:
                        if (map.containsKey(a3.la_2.Hidden)) {
                            target = a3.la_2.Hidden;
                        }
                        break;
                    // In this case and the next, the fallbacks are tried in the order written, and
                    // the value is left unchanged when none of the three anchors exists.
                    case PartiallyExpanded:
                        if (map.containsKey(a3.la_2.PartiallyExpanded)) {
                            target = a3.la_2.PartiallyExpanded;
                        } else if (map.containsKey(a3.la_2.Expanded)) {
                            target = a3.la_2.Expanded;
                        } else if (map.containsKey(a3.la_2.Hidden)) {
                            target = a3.la_2.Hidden;
                        }
                        break;
                    case Expanded:
                        if (map.containsKey(a3.la_2.Expanded)) {
                            target = a3.la_2.Expanded;
                        } else if (map.containsKey(a3.la_2.PartiallyExpanded)) {
                            target = a3.la_2.PartiallyExpanded;
                        } else if (map.containsKey(a3.la_2.Hidden)) {
                            target = a3.la_2.Hidden;
                        }
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return new kotlin.Pair(anchors, target);
            }
            case 1: {
                kr.e0_2 buttonShape = (kr.e0_2) this.captured;
                d3.n_2 composer = (d3.n_2) obj;
                ((Number) obj2).intValue();
                // The changed value is always D applied to 55, and the int in obj2 is dropped.
                int changed = d3.t_2.D(55);
                b0.z_2.q(this.dimension, buttonShape, composer, changed);
                break;
            }
            case 2: {
                String str = (String) this.captured;
                int changed = ((Number) obj2).intValue();
                d3.s_2 composer = (d3.s_2) (d3.n_2) obj;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    e4.c_2 painter = ow.b_2.r(R.drawable.ic24_chevron_up, composer, 0);
                    // A new m20.c1_2(23) is created only when L returns d3.m_2.a; it is then
                    // handed to j0 and used as the semantics block.
                    Object remembered = composer.L();
                    if (remembered == d3.m_2.a) {
                        remembered = new m20.c1_2(23);
                        composer.j0(remembered);
                    }
                    Function1 semanticsBlock = (Function1) remembered;
                    // The captured string is applied through t4.i0_2.t after the semantics block,
                    // and w3.h_2.h with dimension is applied last.
                    s3.r_2 modifier = w3.h_2.h(t4.i0_2.t(a5.p_2.b(s3.o_2.a, false, semanticsBlock), str), this.dimension);
                    gz.g_2 theme = (gz.g_2) composer.j(ns.d_2.e);
                    gz.d_2 themeColors;
                    Integer tintValue;
                    // The tint stays null when the theme lookup yields null or its colours are
                    // null, and yb.b_2.e0 receives that null as is.
                    if (theme != null && (themeColors = theme.c()) != null) {
                        tintValue = themeColors.c();
                    } else {
                        tintValue = null;
                    }
                    a3.a6_2.a(painter, "Expandable Arrow", modifier, yb.b_2.e0(tintValue), composer, e4.c_2.$stable | 48, 0);
                } else {
                    composer.R();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                s3.r_2 modifier = (s3.r_2) this.captured;
                d3.n_2 composer = (d3.n_2) obj;
                ((Number) obj2).intValue();
                // As in kind 1, the changed value is fixed, here D applied to 49.
                int changed = d3.t_2.D(49);
                p30.c_2.a(this.dimension, modifier, composer, changed);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Takes captured before dimension and sets the same three fields as the first constructor.
     */
    public SwitchableLambda(Object captured, float dimension, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.dimension = dimension;
    }
}
