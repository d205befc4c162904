/*
 * Pairs a label with a content callback and, by kind, renders a close button, an invoice overview,
 * a primary action button, an info top bar or a full top bar. Kinds 0, 3 and the default read the
 * composer change mask and call skipGroup when nothing needs composing. Kinds 1, 2 and 4 pass
 * label and content to another screen with flags from DataBinder.updateFlags(1). Kind 0 and the
 * default nest ActionContentComposable instances (kinds 1 and 11) for their icon and title.
 */
package app.compose.screens2;

import app.actions.ScreenContentLambda;
import app.hilt.InvoiceScreens;
import app.invoice.ui2.SearchBarIcons;
import app.layout2.IntStateHolder;
import app.order.ui.AppUtilsKt;
import app.palette.AppDimens;
import app.palette.BarColors;
import app.palette.ContentColors;
import app.theme.AppThemeKt;
import app.ui.BarColorSet;
import app.ui.BorderDivider;
import app.ui.ColorSchemes;
import app.ui.TopBarComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableBlock;
import lambdas.ComposableLambdaFactory;

import runtime.ComposeScope;
import runtime.ComposeScopeImpl;
import runtime.DataBinder;
import runtime.LocalKey;

import singletons.ButtonContents;

import unnamed.ComposableLambdaDispatcher;

import util.ViewUtils;

public final class ScreenSectionComposable implements Function2 {
    public final int kind;
    public final String label;
    /**
     * Serves as the click callback of the button in kinds 0 and 3, and is passed on unchanged in
     * the other kinds.
     */
    public final Function0 content;

    public ScreenSectionComposable(String label, Function0 content, int kind) {
        this.kind = kind;
        this.label = label;
        this.content = content;
    }

    public ScreenSectionComposable(String label, Function0 content, int defaultMask, int kind) {
        this.kind = kind;
        this.label = label;
        this.content = content;
    }

    /**
     * Fixes kind to 0 and takes the callback first; ContentLayoutComposable uses this form.
     */
    public ScreenSectionComposable(Function0 content, String label) {
        this.kind = 0;
        this.content = content;
        this.label = label;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Function0 content = this.content;
        Unit unit = Unit.INSTANCE;
        String label = this.label;
        switch (kind) {
            case 0: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                // force is false only when the low two bits of changed are binary 10, for example
                // changed 6; shouldCompose also receives changed & 1.
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                if (impl.shouldCompose(changed & 1, force)) {
                    ComposableBlock block = ComposableLambdaFactory.create(-631496573, new ActionContentComposable(label, 1), impl);
                    // The button takes content as its callback and block as its content; block is
                    // the close icon with label passed alongside it.
                    BorderDivider.button(this.content, null, false, null, null, null, block, impl, 1572864, 62);
                } else {
                    impl.skipGroup();
                }
                return unit;
            }
            case 1: {
                ComposeScope composer = (ComposeScope) first;
                ((Integer) second).getClass();
                InvoiceScreens.InvoiceOverviewScreen(label, content, composer, DataBinder.updateFlags(1));
                return unit;
            }
            // Makes the same call as case 1.
            case 2: {
                ComposeScope composer = (ComposeScope) first;
                ((Integer) second).getClass();
                InvoiceScreens.InvoiceOverviewScreen(label, content, composer, DataBinder.updateFlags(1));
                return unit;
            }
            case 3: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                if (impl.shouldCompose(changed & 1, force)) {
                    // An empty label shows no button; any non-empty label shows PrimaryAction
                    // wired to content.
                    if (label.length() > 0) {
                        // Each branch opens its own group with a distinct key, so the composer
                        // sees a change of structure when label switches between empty and
                        // non-empty.
                        impl.startGroup(-120361953);
                        SearchBarIcons.PrimaryAction(null, 0L, this.content, false, null, null, ButtonContents.primary, impl, 1572864, 59);
                        impl.endGroup(false);
                    } else {
                        impl.startGroup(-120051550);
                        // The empty group keeps startGroup and endGroup balanced in this branch.
                        impl.endGroup(false);
                    }
                } else {
                    impl.skipGroup();
                }
                return unit;
            }
            case 4: {
                ComposeScope composer = (ComposeScope) first;
                ((Integer) second).getClass();
                // Hands label and content unchanged to InfoScreenTopBar.
                AppUtilsKt.InfoScreenTopBar(label, content, composer, DataBinder.updateFlags(1));
                return unit;
            }
            default: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                if (impl.shouldCompose(changed & 1, force)) {
                    float defaultHeight = ColorSchemes.defaultHeight;
                    LocalKey dimensionsLocal = AppThemeKt.DimensionsLocal;
                    AppDimens dimens = (AppDimens) impl.consume(dimensionsLocal);
                    Integer iconColor = null;
                    BarColors barColors;
                    Integer background;
                    // background stays null when no AppDimens or bar colors are provided.
                    if (dimens != null && (barColors = dimens.getBarColors()) != null) {
                        background = barColors.getBackground();
                    } else {
                        background = null;
                    }
                    long backgroundColor = ViewUtils.toColor(background);
                    // Reads DimensionsLocal a second time for the icon color; iconColor stays null
                    // if dimens or its content colors are missing.
                    AppDimens contentDimens = (AppDimens) impl.consume(dimensionsLocal);
                    if (contentDimens != null) {
                        ContentColors contentColors = contentDimens.getContentColors();
                        if (contentColors != null) {
                            iconColor = contentColors.getIcon();
                        }
                    }
                    // Sets only the background and icon colors; the second and fourth colors are
                    // 0L.
                    BarColorSet colors = ColorSchemes.createWithDefaults(backgroundColor, 0L, ViewUtils.toColor(iconColor), 0L, impl, 54);
                    // Creates a new holder starting at 0 on every composition of this branch and
                    // passes it to topBar, where ContentLayoutComposable passes null.
                    IntStateHolder insets = new IntStateHolder(0);
                    // The title is label in h300 with the surface color (ActionContentComposable
                    // kind 11). The navigation slot wraps content in ScreenContentLambda kind 5,
                    // and the actions come from ComposableLambdaDispatcher kind 14.
                    TopBarComposables.topBar(ComposableLambdaFactory.create(1719510218, new ActionContentComposable(label, 11), impl), null, ComposableLambdaFactory.create(60212232, new ScreenContentLambda(5, content), impl),
                            ComposableLambdaFactory.create(-1420084993, new ComposableLambdaDispatcher(14), impl), 0.0F, insets, colors, impl, 3462, 146);
                } else {
                    impl.skipGroup();
                }
                return unit;
            }
        }
    }
}
