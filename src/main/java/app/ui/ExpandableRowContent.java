/*
 * Captures the nine arguments of a3.r4_2.j and replays that call when invoked, taking the composer
 * from the first argument.
 */
package app.ui;

public final class ExpandableRowContent implements r50.d_2 {
    public final boolean $checked;
    public final boolean $enabled;
    public final boolean $error;
    public final String $label;
    public final r50.a_2 $onClick;
    public final r50.a_2 $onDismiss;
    public final r50.a_2 $onLongClick;
    public final a3.w2 $trailingContent;
    public final s3.r_2 $value;

    public ExpandableRowContent(s3.r_2 value, boolean enabled, boolean checked, boolean error, String label, r50.a_2 onClick, r50.a_2 onLongClick, r50.a_2 onDismiss, a3.w2 trailingContent, int flags) {
        this.$value = value;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$error = error;
        this.$label = label;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onDismiss = onDismiss;
        this.$trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        ((Number) obj2).intValue();
        // The changed value is always D applied to the constant 7. The int in obj2 is read and
        // dropped, so every call passes the same value whatever the caller supplied.
        int changed = d3.t_2.D(7);
        // Fields go out in the constructor's parameter order, with the composer and the changed
        // value appended.
        a3.r4_2.j(this.$value, this.$enabled, this.$checked, this.$error, this.$label, this.$onClick, this.$onLongClick, this.$onDismiss, this.$trailingContent, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
