/*
 * Holds the slot lambdas, state and layout options for Panels.panel and replays that call with the
 * Composer given as the first invoke argument.
 */
package app.ui;

import app.charge.ui.PageSpec;
import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.layout2.ContentAlignment;
import composable.ComposableLambda;
import functions.Function2;
import functions.Function3;
import lang.Unit;

public final class PanelContentLambda implements Function2 {

    public final Function2 header;
    public final Function2 body;
    public final Function3 actions;
    public final Function2 footer;
    public final Function2 scrim;
    public final Function2 overlay;
    public final Function2 background;
    public final boolean expanded;
    public final PanelState state;
    public final PageSpec pageContent;
    public final ComposableLambda measurePolicy;
    public final Function2 trailing;
    public final ContentAlignment alignment;
    public final int changed;
    /**
     * This is the second flag word for the panel call, sent through updateChangedFlags without
     * modification.
     */
    public final int defaults;

    public PanelContentLambda(Function2 header, Function2 body, Function3 actions, Function2 footer, Function2 scrim, Function2 overlay, Function2 background, boolean expanded, PanelState state, PageSpec pageContent, ComposableLambda measurePolicy, Function2 trailing, ContentAlignment alignment, int changed, int defaults) {
        this.header = header;
        this.body = body;
        this.actions = actions;
        this.footer = footer;
        this.scrim = scrim;
        this.overlay = overlay;
        this.background = background;
        this.expanded = expanded;
        this.state = state;
        this.pageContent = pageContent;
        this.measurePolicy = measurePolicy;
        this.trailing = trailing;
        this.alignment = alignment;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Bit 0x1 is set on changed before conversion, and the second invoke argument is
        // discarded. Argument order must match the panel signature exactly, since many arguments
        // share the Function2 type and a swap would still compile.
        Panels.panel(header, body, actions, footer, scrim, overlay, background, expanded, state, pageContent, measurePolicy, trailing, alignment, composer, ComposerKt.updateChangedFlags(changed | 0x1), ComposerKt.updateChangedFlags(defaults));
        return Unit.INSTANCE;
    }
}
