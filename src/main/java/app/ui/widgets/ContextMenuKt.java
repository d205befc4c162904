/*
 * Provides static helpers that attach the widget elements to a modifier chain and build a context
 * menu's item list. pointerFilter gathers items and filters from the node tree into a k2.a_2
 * collector. It then copies the items, dropping leading, repeated and trailing separators and any
 * item a filter rejects.
 */
package app.ui.widgets;

import app.ui.be_2;

import app.dispatch6.c0_2;
import app.dispatch6.n1_2;

import kotlin.jvm.functions.Function1;

import o1.f0_2;

import predicate.util.r_2;

import app.textselection.handles.m0_2;
import app.textselection.handles.n0_2;

public abstract class ContextMenuKt {
    public static final r_2 withAnchor(r_2 modifier, qp.c_2 anchor) {
        return modifier.e(new AnchoredPopupElement(anchor));
    }

    public static final l2.c_2 pointerFilter(s4.j node) {
        k2.a_2 collector = new k2.a_2();
        iw.b_2 addFilter = new iw.b_2(1, collector, k2.a_2.class, "addFilter",
                "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 28);
        n1_2 addItems = new n1_2(collector, 29);
        // Passes the node, the key o2.d_2.a (the same value ProviderNode.j() returns) and both
        // collector callbacks to s4.l_2.y. The collector's lists are read only after this call
        // returns.
        s4.l_2.y(node, o2.d_2.a, new o2.i_2(addItems, addFilter));
        f0_2 result = new f0_2();
        f0_2 items = collector.a;
        Object[] itemArray = items.a;
        int itemCount = items.b;
        l2.f_2 separator = l2.f_2.b;
        boolean first = true;
        l2.b_2 previous = null;
        // Example with filters that accept everything: [sep, A, sep, sep, B, sep] gives [A, sep,
        // B]. If a filter rejects B, the list is [A, sep] until the trailing separator is dropped,
        // leaving [A].
        for (int i = 0; i < itemCount; i++) {
            l2.b_2 item = (l2.b_2) itemArray[i];
            // Leading separators are dropped
            if (first && item == separator) {
                continue;
            }
            first = false;
            // Consecutive separators collapse into one
            if (item == separator && previous == separator) {
                continue;
            }
            if (item != separator) {
                boolean accepted = true;
                f0_2 filters = collector.b;
                Object[] filterArray = filters.a;
                int filterCount = filters.b;
                for (int j = 0; j < filterCount; j++) {
                    if (!(Boolean) ((Function1) filterArray[j]).invoke(item)) {
                        accepted = false;
                        break;
                    }
                }
                if (!accepted) {
                    continue;
                }
            }
            result.a(item);
            // previous moves only when an item is actually added, so a rejected item between two
            // separators still lets the second separator collapse.
            previous = item;
        }
        // A trailing separator is dropped
        l2.b_2 last = (l2.b_2) (result.h() ? null : result.a[result.b - 1]);
        if (last == separator) {
            result.k(result.b - 1);
        }
        // The view over the result is created on first use and stored in result.c so later calls
        // reuse it.
        f3.b_2 view = result.c;
        if (view == null) {
            view = new f3.b_2(result, 1);
            result.c = view;
        }
        return new l2.c_2(view);
    }

    public static final r_2 contextMenu(m0_2 source) {
        return new ContextMenuElement(source);
    }

    public static final r_2 layoutModifier(r_2 modifier, mj.b_2 layoutState, be_2 constraints, n0_2 params, c0_2 config) {
        return modifier.e(new LayoutModifierElement(layoutState, constraints, params, config));
    }
}
