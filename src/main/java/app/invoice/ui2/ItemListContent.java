/*
 * Composable lambda object that renders AppUiUtils.FilterChipRow from values captured when it is
 * built. When called as a Function2, it takes a Composer and an Integer, and the Integer is only
 * null-checked. The captured modifier, style, colors, items, click handler and options go through
 * unchanged on every invocation.
 */
package app.invoice.ui2;

import app.ui7.AppUiUtils;

import c50.Unit;

import app.coroutines2.Composer;
import app.coroutines2.t_2;

import app.navstate.TextStyle;

import kotlin.jvm.functions.Function1;

import r50.Function2;

import predicate.util.Modifier;

import java.util.ArrayList;
import java.util.List;

public final class ItemListContent implements Function2 {
    public final ArrayList $items;
    public final Modifier $modifier;
    public final Function1 $onClick;
    public final List $options;
    public final long $textColor;
    public final TextStyle $textStyle;
    public final long $backgroundColor;

    public ItemListContent(Modifier modifier, TextStyle textStyle, long textColor, long backgroundColor, ArrayList arrayList, Function1 function1, List list, int i) {
        this.$modifier = modifier;
        this.$textStyle = textStyle;
        this.$textColor = textColor;
        this.$backgroundColor = backgroundColor;
        this.$items = arrayList;
        this.$onClick = function1;
        this.$options = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, and the second a non-null Integer, or the casts
        // and the getClass() call throw ClassCastException or NullPointerException.
        Composer n = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = t_2.D(1572865);
        // Captured values go through in the order they were stored, followed by the composer and
        // the value derived from t_2.D.
        AppUiUtils.FilterChipRow(
            this.$modifier,
            this.$textStyle,
            this.$textColor,
            this.$backgroundColor,
            this.$items,
            this.$onClick,
            this.$options,
            n,
            i
        );
        // Returns Unit because Function2 must return a value.
        return Unit.INSTANCE;
    }
}
