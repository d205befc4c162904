/*
 * Composes an icon slot and, when content is present, a second slot, choosing each slot's color
 * from colors by selected. The low bits of the Integer argument, together with impl.O, decide
 * whether anything is emitted; when nothing is emitted, impl.R is called instead.
 */
package app.ui;

import androidx.appcompat.widget.v_2;
import app.utils.MiscUtils;
import composables.ComposableLambdaFactory;

public final class ToggleContentLambda2 implements r50.d_2 {
    public final ToggleColors colors;
    public final boolean selected;
    public final r50.d_2 content;
    public final l3.d_2 icon;

    public ToggleContentLambda2(ToggleColors colors, boolean selected, r50.d_2 content, l3.d_2 icon) {
        this.colors = colors;
        this.selected = selected;
        this.content = content;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        d3.n_2 composer = (d3.n_2) a;
        int bits = ((Number) b).intValue();
        // (bits & 3) != 2 is false only when the two low bits equal 2: bits 2 gives false, while
        // bits 0, 1 and 3 give true.
        boolean requiresAnimation = (bits & 3) != 2;
        int rateBit = bits & 1;

        d3.s_2 impl = (d3.s_2) composer;
        if (impl.O(rateBit, requiresAnimation)) {
            impl.Y(-864293207);
            impl.p(false);

            // Selected picks colors.a for the icon and unselected picks colors.d; the content slot
            // below uses c and f the same way.
            v_2 iconColor = MiscUtils.b(selected ? colors.a : colors.d, DefaultStyleHolder.a);

            l3.d_2 composableContent = ComposableLambdaFactory.c(-893579015, new ContentLambda(content, icon, 2), impl);
            d3.t_2.a(iconColor, composableContent, impl, 56);

            // Each branch calls Y with its own key and then p(false), so the calls stay paired
            // whether content is null or not.
            if (content != null) {
                impl.Y(-863394951);
                v_2 contentColor = MiscUtils.b(selected ? colors.c : colors.f, DefaultStyleHolder.a);

                l3.d_2 tailContent = ComposableLambdaFactory.c(-782441013, new LayoutLambda(4, content), impl);
                d3.t_2.a(contentColor, tailContent, impl, 56);

                impl.p(false);
            } else {
                impl.Y(-863072055);
                impl.p(false);
            }
        } else {
            impl.R();
        }
        return c50.f0_2.a;
    }
}
