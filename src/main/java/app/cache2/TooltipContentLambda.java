/*
 * Holds one of three tooltip content bodies, chosen by kind when the object is built, and renders
 * it when invoked with a Composer and changed flags. Kind 0 draws a primary action button sized
 * from theme tokens. Kind 1 draws a full-width clickable row with text, a weighted spacer and
 * trailing content. Any other kind delegates to EvUiKt.ActionMessage. All branches share the
 * stored tag, text and onClick. The three constructors differ only in argument order and set kind
 * to 0, 2 or 1.
 */
package app.cache2;

import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import app.coroutines2.CompositionLocal;
import app.coroutines2.CompositionLocalMap;
import app.coroutines2.EmptyValue;
import app.coroutines5.ClickableKt;
import app.invoice.ui3.ButtonConfig;
import app.invoice.ui3.ButtonLabelSize;
import app.invoice.ui3.ButtonVariant;
import app.layout2.ArrangementDefaults;
import app.layout2.LayoutWeight;
import app.layout2.LocalsResolver;
import app.layout2.MeasurePolicy;
import app.layout2.RowKt;
import app.layout2.SizeKt;
import app.navstate.TextStyle;
import app.session2.ButtonColors;
import app.session2.ThemeColors;
import app.theme.AppFontTokens;
import app.theme.AppThemeKt;
import app.theme.DesignTokens;
import app.ui.RippleDefaults;
import app.ui.TextComposables;
import app.ui.screens2.DimensionResourcesKt;

import buttons.EntryWithArgs2;

import checks.Preconditions;

import com.bravara.ev.R;

import shared.EvUiKt;

import factories.InteractionSourceFactory;

import interaction.InteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.SemanticsLambda;

import node.ComposeNodeSetters;
import node.NodeConstructor;

import platform.TestTagKt;

import predicate.util.AlignmentVertical;
import predicate.util.ComposedModifier;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

import semantics.SemanticsKt;

import views.ViewUtils;

import widgets.TrailingContentKt;

public final class TooltipContentLambda implements Function2 {
    // Selects which composable body this lambda renders.
    public final int kind;
    public final String tag;
    public final String text;
    public final Function0 onClick;

    /**
     * Kind 0 constructor: the arguments are tag, text and click handler.
     */
    public TooltipContentLambda(String str, String str2, Function0 function0) {
        this.kind = 0;
        this.tag = str;
        this.text = str2;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.onClick;
        String str = this.text;
        String str2 = this.tag;
        // kind is final, so an instance takes the same branch on every invocation.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean z = false;
                // The body runs only when shouldExecute, given bit 0 and whether the two low bits
                // differ from 2, returns true; otherwise the group is skipped.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, z)) {
                    CompositionLocal colorsLocal;
                    // colorsLocal is consumed twice, once for the button size and once for the
                    // button padding. The label style is buttonS from typographyLocal, and the
                    // padding is passed through paddingValues with 0.0F and 2.
                    ButtonConfig buttonConfig = new ButtonConfig(ButtonVariant.PRIMARY,
                            new ButtonLabelSize(((DesignTokens) composerImpl.consume(colorsLocal = AppThemeKt.colorsLocal)).sizes.buttonSize, ((AppFontTokens) composerImpl.consume(AppThemeKt.typographyLocal)).buttonS),
                            false, false, LocalsResolver.paddingValues(((DesignTokens) composerImpl.consume(colorsLocal)).padding.buttonPadding, 0.0F, 2), 28);
                    // The tag goes in as the second argument, the text as the fourth and onClick
                    // as the seventh, with 49 as the last argument.
                    EntryWithArgs2.PrimaryActionButton(null, str2, buttonConfig, str, null, 0L, function0, composerImpl, 0, 49);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                boolean z2 = false;
                if ((intValue2 & 3) != 2) {
                    z2 = true;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(intValue2 & 1, z2)) {
                    // The row modifier is built in layers: full width first, then semantics from a
                    // remembered lambda, a test tag, clickable with a ripple and onClick, and
                    // finally symmetric padding of 0 and the small default margin.
                    Modifier2 fullWidth = SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
                    Object semanticsProperties = composerImpl2.rememberedValue();
                    EmptyValue empty = ComposerEmpty.EMPTY;
                    // The semantics lambda is created and stored only while its slot still holds
                    // EMPTY, so later passes reuse the same instance.
                    if (semanticsProperties == empty) {
                        semanticsProperties = new SemanticsLambda(24);
                        composerImpl2.updateRememberedValue(semanticsProperties);
                    }
                    Modifier2 tagged = TestTagKt.testTag(SemanticsKt.semantics(fullWidth, false, (Function1) semanticsProperties), str2);
                    // When this slot reads EMPTY, InteractionSourceFactory.create supplies the
                    // source used for this pass.
                    Object interactionSource = composerImpl2.rememberedValue();
                    Modifier2 rowModifier = LocalsResolver.paddingSymmetric(ClickableKt.clickable(tagged,
                            (InteractionSource) (interactionSource == empty ? InteractionSourceFactory.create(composerImpl2) : interactionSource),
                            RippleDefaults.ripple(0.0F, 7, 0L, false), false, null, function0, 28), 0.0F,
                            DimensionResourcesKt.dimensionResource(composerImpl2, R.dimen.default_margin_small), 1);
                    AlignmentVertical centerVertically = predicate.util.Alignment.centerVertically;
                    // Children are arranged from the start of the row and centered vertically.
                    MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(ArrangementDefaults.start, centerVertically, composerImpl2, 48);
                    // The key hash, local map and materialized modifier are gathered before the
                    // node starts, so they can be set on it right after it is created or reused.
                    int hashCode = Long.hashCode(composerImpl2.compoundKeyHash);
                    CompositionLocalMap localMap = composerImpl2.currentCompositionLocalMap();
                    Modifier2 materialized = ComposedModifier.materialize(composerImpl2, rowModifier);
                    NodeConstructor constructor = ComposeNodeSetters.constructor;
                    // Emit the row layout node
                    composerImpl2.startReusableNode();
                    // A new node is created only while inserting; otherwise the node already at
                    // this position is reused.
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(constructor);
                    } else {
                        composerImpl2.useNode();
                    }
                    // These setters run after the node exists and before any child is emitted. The
                    // modifier is set last, after reconcile has run the initializer.
                    ComposerKt.set(composerImpl2, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(composerImpl2, localMap, ComposeNodeSetters.setCompositionLocalMap);
                    ComposerKt.updateKeyHash(composerImpl2, hashCode, ComposeNodeSetters.setCompositeKeyHash);
                    ComposerKt.reconcile(composerImpl2, ComposeNodeSetters.initializer);
                    ComposerKt.set(composerImpl2, materialized, ComposeNodeSetters.setModifier);
                    TextStyle bodyStyle = ((AppFontTokens) composerImpl2.consume(AppThemeKt.typographyLocal)).body;
                    ThemeColors themeColors = (ThemeColors) composerImpl2.consume(AppThemeKt.dimensionsLocal);
                    ButtonColors buttonColors;
                    Integer contentColor;
                    // The text color is the theme's button content color, or null when the theme
                    // colors or their button colors are absent.
                    if (themeColors != null && (buttonColors = themeColors.getButtonColors()) != null) {
                        contentColor = buttonColors.getContent();
                    } else {
                        contentColor = null;
                    }
                    long textColor = ViewUtils.toComposeColor(contentColor);
                    TextComposables.text(str, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composerImpl2, 0, 0, 131066);
                    // The weight is the constant 1.0, so this check always passes and never
                    // throws.
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // The spacer takes the row's leftover width, so the trailing content after it
                    // sits at the row's end.
                    LocalsResolver.spacer(composerImpl2, new LayoutWeight(1.0F, true));
                    TrailingContentKt.trailingContent(null, composerImpl2, 0, 1);
                    // Closes the node opened by startReusableNode, so every child of the row must
                    // be emitted before this call.
                    composerImpl2.end(true);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) obj;
                // This branch does not read the incoming flags and always passes flags derived
                // from 49.
                int changedFlags = ComposerKt.updateChangedFlags(49);
                EvUiKt.ActionMessage(str2, str, function0, composer3, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 2 constructor. The trailing int only gives it a separate signature and is not stored.
     */
    public TooltipContentLambda(String str, String str2, Function0 function0, int i) {
        this.kind = 2;
        this.tag = str;
        this.text = str2;
        this.onClick = function0;
    }

    /**
     * Kind 1 constructor, which takes onClick before text.
     */
    public TooltipContentLambda(String str, Function0 function0, String str2) {
        this.kind = 1;
        this.tag = str;
        this.onClick = function0;
        this.text = str2;
    }
}
