/*
 * Builds a top app bar in one of two ways, fixed by which constructor ran: variant 0 lays the bar
 * out directly, and variant 1 forwards every field to ChargeMapFilterComposablesKt.topAppBar. The
 * direct path emits a root box with the tint as its background, sized with the appbar_height
 * dimension. Inside that box a leading row holds the optional navigation icon, and nested in that
 * row is an end-aligned row of action icons followed by optional extra content. A separate centred
 * row holds the text, whose horizontal padding is the larger of the leading width and the total
 * action width. Every startNode and startGroup must stay paired with its endGroup, in the same
 * order, or the composer's slot table goes out of step.
 */
package app.storage;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.TextComposables;

import app.ui.ActionFunction;

import app.semantics.Focusable;

import app.lang.Unit;

import com.bravara.ev.R;

import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import app.coroutines2.CompositionContext;

import app.navstate.TextStyle;

import app.dispatch5.StringBuilderUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.functions.Function2;

import app.measure.MeasurePolicy;

import app.coroutines5.ClickableKt;

import predicate.util.Alignment;
import predicate.util.AlignmentVertical;
import predicate.util.ComposedModifier;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

import app.uinode.Animations;
import app.uinode.ComposeNodeBlock;
import app.uinode.ComposeNodeFactory;
import app.uinode.ComposeNodeSetters;
import app.uinode.ComposeNodeUpdater;

import app.layout2.BoxLayoutBuilder;
import app.layout2.LayoutKeys;
import app.layout2.LocalsResolver;
import app.layout2.RowLayout;
import app.layout2.RowMeasurePolicy;
import app.layout2.SizeKt;

import app.units.Dp;


import app.ui.compose5.ComposableHelpers;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

import app.graphics.Color2;
import app.graphics.ColorUtils;
import app.graphics.Shape;

import app.viewutils.ViewUtils;

public final class TopAppBarContent implements Function2 {
    /**
     * 0 selects the inline layout built in invoke, and any other value selects delegation to
     * topAppBar; only the constructors set it.
     */
    public final int variant;
    public final Modifier2 modifier;
    /**
     * This colour Integer is turned into a colour long by ViewUtils.toColorLong, and dimmed then
     * overrides its alpha.
     */
    public final Integer tint;
    /**
     * When true, the background keeps the tint hue but gets alpha 0, and the text uses
     * Color2.fallback instead of textColor.
     */
    public final boolean dimmed;
    public final IconButtonWithDotConfig navigationItem;
    /**
     * Each element is cast to IconButtonWithDotConfig when it is drawn and when it is counted. A
     * null list emits an empty group and counts as zero width.
     */
    public final List actions;
    /**
     * This optional composable runs after the actions, inside the action row, and is called with a
     * changed value of 0.
     */
    public final Function2 content;
    /**
     * Within the inline layout, title serves only as the key of the remembered semantics block;
     * the visible text is subtitle or app_name.
     */
    public final String title;
    public final String subtitle;       // null -> app_name
    /**
     * Converted with ViewUtils.toColorLong for the text unless dimmed is set.
     */
    public final Integer textColor;
    public final TextStyle textStyle;

    /**
     * Selects the inline layout. Its parameter order differs from the other constructor, which
     * takes title and subtitle second and third.
     */
    public TopAppBarContent(Modifier2 modifier, Integer tint, boolean dimmed, IconButtonWithDotConfig navigationItem, List actions, Function2 content, String title, String subtitle, Integer textColor, TextStyle textStyle) {
        variant = 0;
        this.modifier = modifier;
        this.tint = tint;
        this.dimmed = dimmed;
        this.navigationItem = navigationItem;
        this.actions = actions;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.textColor = textColor;
        this.textStyle = textStyle;
    }

    /**
     * Selects delegation to ChargeMapFilterComposablesKt.topAppBar, which receives these same
     * field values.
     */
    public TopAppBarContent(Modifier2 modifier, String title, String subtitle, TextStyle textStyle, Integer tint, Integer textColor, boolean dimmed, IconButtonWithDotConfig navigationItem, List actions, Function2 content, int defaultsMask) {
        variant = 1;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;         // null -> use app_name
        this.textStyle = textStyle;
        this.tint = tint;
        this.textColor = textColor;
        this.dimmed = dimmed;
        this.navigationItem = navigationItem;
        this.actions = actions;
        this.content = content;
    }

    /**
     * Switches on the variant fixed at construction; both paths return Unit.instance.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;

                // Shared by the action row and the title row, so both centre their children
                // vertically.
                AlignmentVertical verticalAlign = Alignment.centerVertical;
                // True unless the two low bits are exactly 2. A changed value of 2 gives false,
                // while 0, 1 and 3 give true; together with forceBit this decides whether the body
                // below is emitted.
                boolean hasChanges = (changed & 3) != 2;
                int forceBit = changed & 1;
                // Cast to the concrete ComposerImpl because the node and slot calls below use its
                // members directly; any other Composer type throws ClassCastException here.
                ComposerImpl composerImpl = (ComposerImpl) composer;

                // Check if recomposition needed
                if (composerImpl.shouldSkip(forceBit, hasChanges)) {
                    // This branch runs when shouldSkip returns true. The background alpha is 0
                    // when dimmed and 1 otherwise, so a dimmed bar shows no tint but keeps its
                    // size and layout.
                    long bgColor = Color2.withAlpha(
                            ViewUtils.toColorLong(tint),
                            dimmed ? 0.0f : 1.0f
                    );

                    // The background is drawn with ColorUtils.defaultUnit as its shape, and
                    // heightIn is then applied with the appbar_height dimension.
                    Shape backgroundShape = ColorUtils.defaultUnit;
                    Modifier2 baseModifier = this.modifier;
                    Modifier2 sizedModifier = SizeKt.heightIn(
                            ClickableKt.background(baseModifier, bgColor, backgroundShape),
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.appbar_height, composerImpl, 0)
                    );

                    // Root box holding the navigation, actions and title rows
                    MeasurePolicy rootPolicy = BoxLayoutBuilder.boxMeasurePolicy(Alignment.topStart, false);
                    // Before startNode, each node captures the composer's current key hash and
                    // composition context, and its modifier is materialized against the composer.
                    int rootHash = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionContext rootCtx = composerImpl.getCompositionContext();
                    Modifier2 finalRootMod = ComposedModifier.materialize(composerImpl, sizedModifier);
                    Animations.instance.getClass();
                    ComposeNodeFactory layoutFactory = ComposeNodeSetters.constructor;

                    // createNode runs only while the composer is inserting. On later passes
                    // useNode reuses the existing node, so the updates below just refresh it.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(layoutFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // The same sequence of measure policy, locals, key hash, block and modifier is
                    // applied to every node in this method.
                    ComposeNodeUpdater setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                    ComposerKt.updateNode(composerImpl, rootPolicy, setMeasurePolicy);
                    ComposeNodeUpdater setCompositionLocals = ComposeNodeSetters.setCompositionLocals;
                    ComposerKt.updateNode(composerImpl, rootCtx, setCompositionLocals);
                    Integer rootHashValue = rootHash;
                    ComposeNodeUpdater setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
                    ComposerKt.updateInt(composerImpl, rootHashValue, setCompositeKeyHash);
                    ComposeNodeBlock nodeBlock = ComposeNodeSetters.nodeBlock;
                    ComposerKt.updateBlock(composerImpl, nodeBlock);
                    ComposeNodeUpdater setModifier = ComposeNodeSetters.setModifier;
                    ComposerKt.updateNode(composerImpl, finalRootMod, setModifier);

                    // Leading icon (navigation)
                    RowMeasurePolicy leftRowPolicy = RowLayout.rowMeasurePolicy(
                            LayoutKeys.start,
                            Alignment.centerStart,
                            composerImpl,
                            6
                    );
                    // This leading row uses start arrangement and an empty modifier. It stays open
                    // until after the action row, which therefore becomes its child.
                    int leftHash = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionContext leftCtx = composerImpl.getCompositionContext();
                    Modifier2 leftMod = ComposedModifier.materialize(composerImpl, ModifierCompanion.INSTANCE);

                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(layoutFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerKt.updateNode(composerImpl, leftRowPolicy, setMeasurePolicy);
                    ComposerKt.updateNode(composerImpl, leftCtx, setCompositionLocals);
                    // StringBuilderUtils.updateCompositeKeyHash receives the key-hash setter and
                    // the node block that the root applied through separate updateInt and
                    // updateBlock calls.
                    StringBuilderUtils.updateCompositeKeyHash(leftHash, composerImpl, setCompositeKeyHash, composerImpl, nodeBlock);
                    ComposerKt.updateNode(composerImpl, leftMod, setModifier);

                    // Navigation icon if present
                    IconButtonWithDotConfig navIcon = navigationItem;
                    // The absent and present cases each open a group with its own key, so toggling
                    // the navigation item replaces the group rather than reusing its slots. The
                    // absent case emits nothing.
                    if (navIcon == null) {
                        composerImpl.startGroup(1487809792);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startGroup(1487809793);
                        navIcon.icon = navIcon.icon;

                        composerImpl.startGroup(-819881143);
                        // The navigation button gets padding from LocalsResolver.padding with 2
                        // and is drawn with a changed value of 0.
                        Modifier2 iconBtnMod = LocalsResolver.padding(ModifierCompanion.INSTANCE, 2);
                        ComposableHelpers.iconButtonWithDot(iconBtnMod, navIcon, composerImpl, 0);
                        composerImpl.endGroup(false);

                        composerImpl.endGroup(false);
                    }

                    // Actions row (right side)
                    Modifier2 contentRowMod = ModifierCompanion.INSTANCE.then(SizeKt.defaultContentColor);
                    RowMeasurePolicy actionsRowPolicy = RowLayout.rowMeasurePolicy(
                            LayoutKeys.end,
                            verticalAlign,
                            composerImpl,
                            54
                    );
                    int actionsHash = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionContext actionsCtx = composerImpl.getCompositionContext();
                    Modifier2 finalActionsMod = ComposedModifier.materialize(composerImpl, contentRowMod);

                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(layoutFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerKt.updateNode(composerImpl, actionsRowPolicy, setMeasurePolicy);
                    ComposerKt.updateNode(composerImpl, actionsCtx, setCompositionLocals);
                    StringBuilderUtils.updateCompositeKeyHash(actionsHash, composerImpl, setCompositeKeyHash, composerImpl, nodeBlock);
                    ComposerKt.updateNode(composerImpl, finalActionsMod, setModifier);

                    // Held in a local because it is read again below to size the title padding.
                    List actionList = this.actions;
                    if (actionList == null) {
                        composerImpl.startGroup(-1067164937);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startGroup(-1067164936);
                        // Each element is cast and null-checked through getClass before its button
                        // is drawn in a group of its own. A null element throws
                        // NullPointerException, and a wrong type throws ClassCastException.
                        for (IconButtonWithDotConfig action : (List<IconButtonWithDotConfig>) actionList) {
                            action.getClass();

                            composerImpl.startGroup(1992407828);
                            ComposableHelpers.iconButtonWithDot(ModifierCompanion.INSTANCE, action, composerImpl, 0);
                            composerImpl.endGroup(false);
                        }
                        composerImpl.endGroup(false);
                    }

                    // Optional extra content after the actions
                    Function2 extraContent = this.content;
                    // Both branches share the single endGroup that follows them; their keys differ
                    // so that content and no content occupy different groups.
                    if (extraContent == null) {
                        composerImpl.startGroup(-1066836492);
                    } else {
                        composerImpl.startGroup(1489606573);
                        extraContent.invoke(composerImpl, 0);
                    }
                    composerImpl.endGroup(false);

                    // The first endGroup(true) closes the action-row node and the second closes
                    // the leading-row node, returning to the root box before the title row starts.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(true);

                    // Title row
                    Modifier2 titleRowMod = ModifierCompanion.INSTANCE.then(SizeKt.defaultContentColor);
                    // The title row uses center arrangement and vertical centring, and sits beside
                    // the leading row inside the root box.
                    RowMeasurePolicy titleRowPolicy = RowLayout.rowMeasurePolicy(
                            LayoutKeys.center,
                            verticalAlign,
                            composerImpl,
                            54
                    );
                    int titleHash = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionContext titleCtx = composerImpl.getCompositionContext();
                    Modifier2 finalTitleRowMod = ComposedModifier.materialize(composerImpl, titleRowMod);
                    Animations.instance.getClass();
                    ComposeNodeFactory titleFactory = ComposeNodeSetters.constructor;

                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(titleFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerKt.updateNode(composerImpl, titleRowPolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.updateNode(composerImpl, titleCtx, ComposeNodeSetters.setCompositionLocals);
                    ComposerKt.updateInt(composerImpl, titleHash, ComposeNodeSetters.setCompositeKeyHash);
                    ComposerKt.updateBlock(composerImpl, ComposeNodeSetters.nodeBlock);
                    ComposerKt.updateNode(composerImpl, finalTitleRowMod, ComposeNodeSetters.setModifier);

                    // Padding start calculation
                    Dp paddingStart;
                    // The navigation width is the appbar_height dimension, read inside its own
                    // group, only when a navigation item with a non-null icon exists. Otherwise an
                    // empty group keeps the slots aligned and paddingStart stays null.
                    if ((navIcon != null ? navIcon.icon : null) == null) {
                        composerImpl.startGroup(-707156358);
                        composerImpl.endGroup(false);
                        paddingStart = null;
                    } else {
                        float navIconWidth = BuilderUtils.dimensionInGroup(
                                composerImpl,
                                -707156357,
                                R.dimen.appbar_height,
                                composerImpl,
                                false
                        );
                        paddingStart = new Dp(navIconWidth);
                    }

                    float startPadding;
                    // With no navigation icon, the start padding falls back to
                    // default_margin_large. Each path opens exactly one group, so the slot shape
                    // is the same either way.
                    if (paddingStart == null) {
                        startPadding = BuilderUtils.dimensionInGroup(
                                composerImpl,
                                -1685376890,
                                R.dimen.default_margin_large,
                                composerImpl,
                                false
                        );
                    } else {
                        composerImpl.startGroup(-1685380331);
                        composerImpl.endGroup(false);
                        startPadding = paddingStart.value;
                    }

                    // Calculate button width based on actions count
                    float actionWidth = PrimitiveResources_androidKt.dimensionResource(R.dimen.appbar_height, composerImpl, 0);
                    int actionCount;
                    if (actionList != null) {
                        // Every element is kept, so actionCount equals the list size; a null
                        // element throws here just as it did when drawn.
                        ArrayList visibleActions = new ArrayList<>();
                        for (Object action : (Iterable) actionList) {
                            ((IconButtonWithDotConfig) action).getClass();
                            visibleActions.add(action);
                        }
                        actionCount = visibleActions.size();
                    } else {
                        actionCount = 0;
                    }
                    // Dp.compare keeps the larger value. With a 56dp navigation start and two 56dp
                    // actions, 56 against 112 keeps 112; with no actions, 0 loses to the start
                    // padding.
                    float buttonWidth = actionWidth * actionCount;

                    // Use larger of start padding or button width
                    if (Dp.compare(startPadding, buttonWidth) > 0) {
                        buttonWidth = startPadding;
                    }

                    float horizontalPadding = buttonWidth;

                    // Title semantics, remembered per title
                    String titleText = this.title;
                    // The block is rebuilt only when title differs from the last composition or
                    // nothing is remembered yet. Otherwise the stored ActionFunction is reused, so
                    // the instance handed to focusable stays the same.
                    boolean titleChanged = composerImpl.changed(titleText);
                    Object semanticsBlock = composerImpl.rememberedValue();
                    if (titleChanged || semanticsBlock == ComposerEmpty2.empty) {
                        semanticsBlock = new ActionFunction(titleText, 29);
                        composerImpl.updateRememberedValue(semanticsBlock);
                    }

                    // The text is made focusable with the remembered block, made selectable, and
                    // padded by the width chosen above.
                    Modifier2 titleMod = LocalsResolver.paddingWith(
                            ClickableKt.selectable(
                                    Focusable.focusable(
                                            ModifierCompanion.INSTANCE,
                                            false,
                                            (Function1) semanticsBlock
                                    ),
                                    true,
                                    null
                            ),
                            horizontalPadding,
                            0.0F,
                            2
                    );

                    // A null subtitle is replaced by the app_name string resource. The non-null
                    // path opens an empty group so that both paths use one group.
                    String textContent = subtitle;
                    if (textContent == null) {
                        textContent = com.google.android.gms.internal.icing.a_2.h(composerImpl, -1685357448, R.string.app_name, composerImpl, false);
                    } else {
                        composerImpl.startGroup(-1685357727);
                        composerImpl.endGroup(false);
                    }

                    // When dimmed, the text takes Color2.fallback and textColor is not read.
                    long colorToUse = dimmed ? Color2.fallback : ViewUtils.toColorLong(
                            textColor);

                    TextComposables.text(
                            textContent,
                            titleMod,
                            colorToUse,
                            0L, null, null, 0L, null, 0L, 2, false, 1, 0, textStyle, composerImpl, 0, 24960, 110584
                    );

                    // Closes the title-row node, then the root box node opened at the start.
                    composerImpl.endGroup(true);
                    composerImpl.endGroup(true);
                } else {
                    // When shouldSkip returns false, the composer jumps past this bar's group and
                    // the earlier output stays in place.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.instance;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // The flags come from a fixed 1 rather than from a stored changed value, and the
                // Integer argument is only dereferenced.
                int updatedFlags = ComposerKt.updateChangedFlags(1);
                ChargeMapFilterComposablesKt.topAppBar(modifier, title, subtitle, textStyle, tint, textColor, dimmed, navigationItem, actions, content, composer, updatedFlags);
                return Unit.instance;
            }
        }
    }
}
