/*
 * Holds the full argument list for one content renderer call and replays it when invoked with a
 * composer, always returning Unit. Variant 0 is set by the first constructor and forwards to
 * ContentRenderer.render. Variant 1 is set by the second constructor and forwards to
 * AltContentRenderer.render. Both variants share the same fields, but the two renderers take some
 * values in different positions, so each constructor must store its values where its branch of
 * invoke reads them.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.editing.TextFormatter;
import app.layout2.ContentAlignment;
import app.ui4.SharedFlowHolder;
import graphics.ViewModelHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambda.ComposableLambda;

public final class ContentLambda implements Function2 {
    /**
     * Fixed by the constructor used, never by a caller; invoke treats 0 as ContentRenderer and
     * every other value as AltContentRenderer.
     */
    public final int variant;
    /**
     * The renderer that receives the call; its runtime type must match variant, because invoke
     * casts it without a check.
     */
    public final Object configKey;
    public final String contentKey;
    public final Function2 content;
    public final boolean separator;
    public final boolean developerMode;
    public final TextFormatter viewModelProvider;
    public final SharedFlowHolder gridSpanMeasure;
    public final boolean useDefaultInitialHeight;
    public final Function2 paddingValues;
    public final Function2 errorMessage;
    /**
     * Variant 0 keeps a ComposableLambda here and passes it as the renderer's last content
     * argument; variant 1 keeps a ViewModelHolder and passes it right after errorMessage.
     */
    public final Object textFormatterFactory;
    public final ContentStyle sectionHeaderAlign;
    public final ContentAlignment textCellPool;
    /**
     * Filled from the trailingComposables parameter; the constructor parameter named dividerWeight
     * lands in errorMessage instead. Variant 0 passes this value before sectionHeaderAlign, and
     * variant 1 passes it after textCellPool.
     */
    public final Function2 dividerWeight;
    /**
     * Change flags supplied by the caller; invoke sets bit 0 on them and converts the result with
     * ComposerKt.changedFlags.
     */
    public final int changed;

    public ContentLambda(ContentRenderer contentRenderer, String contentKey, Function2 content, boolean separator, boolean developerMode, TextFormatter viewModelProvider, SharedFlowHolder primaryActionOrder, boolean useDefaultInitialHeight, Function2 primaryActionRoute, Function2 dividerWeight, Function2 trailingComposables, ContentStyle separatorEnabled, ContentAlignment sectionHeaderAlignSettings, ComposableLambda touchReducer, int changed) {
        this.variant = 0;
        this.configKey = contentRenderer;
        this.contentKey = contentKey;
        this.content = content;
        this.separator = separator;
        this.developerMode = developerMode;
        this.viewModelProvider = viewModelProvider;
        this.gridSpanMeasure = primaryActionOrder;
        this.useDefaultInitialHeight = useDefaultInitialHeight;
        this.paddingValues = primaryActionRoute;
        this.errorMessage = dividerWeight;
        this.dividerWeight = trailingComposables;
        this.sectionHeaderAlign = separatorEnabled;
        this.textCellPool = sectionHeaderAlignSettings;
        this.textFormatterFactory = touchReducer;
        this.changed = changed;
    }

    /**
     * Expects obj to be a Composer and obj2 to be a Number; otherwise a cast throws before any
     * renderer is reached.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ContentRenderer contentRenderer = (ContentRenderer) this.configKey;
                ComposableLambda composableLambda = (ComposableLambda) this.textFormatterFactory;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Recomputed from the stored flags on every call, so repeated invocations all pass
                // the same derived value.
                int iChangedFlags = ComposerKt.changedFlags(this.changed | 1);
                contentRenderer.render(this.contentKey, this.content, this.separator, this.developerMode, this.viewModelProvider, this.gridSpanMeasure, this.useDefaultInitialHeight, this.paddingValues, this.errorMessage, this.dividerWeight, this.sectionHeaderAlign, this.textCellPool, composableLambda, composer, iChangedFlags);
                break;
            default:
                AltContentRenderer altContentRenderer = (AltContentRenderer) this.configKey;
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.textFormatterFactory;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iChangedFlags2 = ComposerKt.changedFlags(this.changed | 1);
                // The argument order differs from variant 0: the ViewModelHolder takes the slot
                // where the first branch passes dividerWeight, and dividerWeight moves after
                // textCellPool.
                altContentRenderer.render(this.contentKey, this.content, this.separator, this.developerMode, this.viewModelProvider, this.gridSpanMeasure, this.useDefaultInitialHeight, this.paddingValues, this.errorMessage, viewModelHolder, this.sectionHeaderAlign, this.textCellPool, this.dividerWeight, composer2, iChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }

    public ContentLambda(AltContentRenderer altContentRenderer, String contentKey, Function2 content, boolean separator, boolean developerMode, TextFormatter viewModelProvider, SharedFlowHolder primaryActionOrder, boolean useDefaultInitialHeight, Function2 primaryActionRoute, Function2 dividerWeight, ViewModelHolder state, ContentStyle separatorEnabled, ContentAlignment sectionHeaderAlignSettings, Function2 trailingComposables, int changed) {
        this.variant = 1;
        this.configKey = altContentRenderer;
        this.contentKey = contentKey;
        this.content = content;
        this.separator = separator;
        this.developerMode = developerMode;
        this.viewModelProvider = viewModelProvider;
        this.gridSpanMeasure = primaryActionOrder;
        this.useDefaultInitialHeight = useDefaultInitialHeight;
        this.paddingValues = primaryActionRoute;
        this.errorMessage = dividerWeight;
        this.textFormatterFactory = state;
        this.sectionHeaderAlign = separatorEnabled;
        this.textCellPool = sectionHeaderAlignSettings;
        this.dividerWeight = trailingComposables;
        this.changed = changed;
    }
}
