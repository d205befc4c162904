/*
 * Stores the arguments for one of two layout calls and replays them when invoked with a composer.
 * Id 0 calls FilterSectionComposables.FilterSection and id 1 calls
 * CardComposables.RoundedCardSurface. Most fields are typed Object because their contents differ
 * per constructor, and invoke casts them back by id. Each field must therefore hold the type its
 * constructor stored, or a ClassCastException follows.
 */
package app.charging7;

import app.cards.CardComposables;
import app.chargingfilter.FilterSectionComposables;
import app.ui4.AnnotatedText;
import app.viewmodel.ViewModelHolder;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import app.navstate.q0_2;

import kotlin.jvm.functions.Function1;

import predicate.util.Modifier2;

public final class ModifiedContent implements r50.d_2 {
    public final int $id;
    public final Modifier2 modifier;
    public final Object content;
    public final long color;
    public final Object style;
    public final Object detail;
    public final Object label;
    public final int changed;
    public final int defaults;

    /**
     * Id 1: content is AnnotatedText, style a q0_2, detail a ViewModelHolder and label a
     * Function1.
     */
    public ModifiedContent(Modifier2 modifier, AnnotatedText content, long color, q0_2 style, ViewModelHolder detail,
            Function1 label, int changed, int defaults) {
        $id = 1;
        this.modifier = modifier;
        this.content = content;
        this.color = color;
        this.style = style;
        this.detail = detail;
        this.label = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Both branches read o and o1 the same way; only the field casts and the callee differ.
        switch ($id) {
            case 0:
                {
                    r50.d_2 content = (r50.d_2) this.content;
                    Integer detail = (Integer) this.detail;
                    String label = (String) this.label;
                    r50.d_2 style = (r50.d_2) this.style;
                    n_2 $composer = (n_2) o;
                    ((Integer) o1).getClass();
                    // Sets the low bit of changed before passing it to t_2.D; example: 6 becomes
                    // 7, and 7 stays 7. defaults is passed on unchanged.
                    int flags = t_2.D(changed | 1);
                    FilterSectionComposables.FilterSection(modifier, content, detail, this.color, label, style, $composer,
                            flags, defaults);
                    break;
                }
            default:
                {
                    AnnotatedText content = (AnnotatedText) this.content;
                    q0_2 style = (q0_2) this.style;
                    ViewModelHolder detail = (ViewModelHolder) this.detail;
                    Function1 label = (Function1) this.label;
                    n_2 $composer = (n_2) o;
                    ((Integer) o1).getClass();
                    int flags = t_2.D(changed | 1);
                    CardComposables.RoundedCardSurface(modifier, content, this.color, style, detail, label, $composer,
                            flags, defaults);
                    break;
                }
        }
        return f0_2.a;
    }

    /**
     * Id 0: content and style hold r50.d_2 values, detail an Integer and label a String.
     */
    public ModifiedContent(Modifier2 modifier, r50.d_2 content, Integer detail, long color, String label,
            r50.d_2 style, int changed, int defaults) {
        $id = 0;
        this.modifier = modifier;
        this.content = content;
        this.detail = detail;
        this.color = color;
        this.label = label;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }
}
