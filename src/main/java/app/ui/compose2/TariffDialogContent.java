/*
 * Builds a tariff dialog as nested composable content, with one instance of the class per role
 * chosen by variant. Variant 0 reads the theme surface color and opens a rounded bottom sheet. The
 * sheet's content is a new variant-1 instance holding the same text, image, tag and callback
 * values. Variant 1 lays out an outer node holding two children. The first is a spaced column of
 * optional image, optional icon, title and message. The second is a centered area of dividers and
 * one or two buttons. Any other variant reads the same fields, as set by the second constructor,
 * as screen arguments and forwards them to AppUiUtils.tariffScreen.
 */
package app.ui.compose2;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.chargemap.filter.ChargeMapFilterComposablesKt;

import app.session2.DividerColors;

import app.invoice.ui3.ButtonPresets;
import buttons.ButtonStyles;
import app.invoice.ui3.WrapContentButtonSize;

import colors.ViewUtils;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.airship.base.AirshipBaseViewModel;
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel;
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel;

import core.UnitValue;

import foundation.ImageComposables;

import graphics.FilterState;

import app.dispatch5.StringBuilderUtils;

import host.ScreenHost;

import image.ImageState;
import image.UrlSource;

import app.order.ui.AppUtilsKt;
import app.order.ui.EvveViaUtils;

import kotlin.jvm.functions.Function1;

import lambda.ComposableLambdaFactory;

import lambdas.Lambda0;
import lambdas.Lambda2;

import layout.LayoutFactory;
import app.layout2.LayoutPolicy;
import app.layout2.LocalsResolver;
import layout.Sizing;
import layout.Spacing;

import app.ui.BorderDivider;
import material.BottomSheetHostKt;
import app.ui.TextComposables;

import navigation.Navigator;

import node.ComposeNodeBlock;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodeUpdater;
import node.UiNode;

import painting.ImageSource;

import palette.ButtonPalette;
import app.session2.ColorPalette;
import app.session2.ThemeColors;

import resources.AppUtils;
import app.ui.screens2.ScreenComposablesKt;

import runtime.ComposeUpdater;
import runtime.DynamicLocal;
import runtime.LocalValues;
import runtime.StaticLocal;
import runtime.UiComposer;
import runtime.UiComposerImpl;

import semantics.SemanticsConfig;

import shapes.ShapeFactory;

import app.ui7.AppUiUtils;

import text.TextAppearance;

import app.theme.AppThemeKt;
import app.theme.AppTypography;

import app.legaldocument.AlignmentValues;
import app.legaldocument.EmptyModifier;
import app.legaldocument.HorizontalAlign;
import app.legaldocument.ModifierResolver;
import app.legaldocument.UiModifier;

import app.ui.chargingstation.ChargingStationKt;

// Composable lambdas of the tariff dialog; the variant selects the themed surface (0),
// the dialog body (1) or the tariff screen entry (2).
public final class TariffDialogContent implements Lambda2 {
    /**
     * Chosen once per instance; invoke runs branch 0 or 1 for those values and the forwarding
     * branch for every other value, which the second constructor always fixes at 2.
     */
    public final int variant;
    /**
     * Typed Object because it holds the image URL string for the dialog variants but the
     * UiModifier for the screen variant; each branch casts it back, so a value of the wrong kind
     * fails with ClassCastException.
     */
    public final Object imageUrl;
    /**
     * Icon resource id in the dialog; in the screen variant it carries the close callback instead.
     */
    public final Object iconRes;
    /**
     * Dialog title text, or the ScreenHost when built by the screen constructor.
     */
    public final Object title;
    /**
     * Dialog message text, or the Navigator in the screen variant.
     */
    public final Object message;
    /**
     * Secondary button label; null hides that button and its divider. Holds the order-flow view
     * model in the screen variant.
     */
    public final Object optionalButtonText;
    /**
     * Primary button label, or the tariff overview view model in the screen variant.
     */
    public final Object buttonText;
    /**
     * Test tag for the primary button, or the Airship view model in the screen variant.
     */
    public final Object buttonTag;
    /**
     * Primary button click handler; in the screen variant it is passed to tariffScreen as the
     * first callback.
     */
    public final Lambda0 onButtonClick;
    /**
     * Test tag for the secondary button, or the result callback in the screen variant.
     */
    public final Object optionalButtonTag;
    /**
     * Secondary button click handler, also forwarded as-is to tariffScreen in the screen variant.
     */
    public final Lambda0 onOptionalButtonClick;

    /**
     * Dialog constructor. Callers use variant 0, and variant 0 itself builds the variant-1 body
     * with the same values. imageUrl, iconRes and optionalButtonText may be null, and each null
     * only skips its own element in the body.
     */
    public TariffDialogContent(String imageUrl, Integer iconRes, String title, String message,
            String optionalButtonText, String buttonText, String buttonTag, Lambda0 onButtonClick,
            String optionalButtonTag, Lambda0 onOptionalButtonClick, int variant) {
        this.variant = variant;
        this.imageUrl = imageUrl;
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.optionalButtonText = optionalButtonText;
        this.buttonText = buttonText;
        this.buttonTag = buttonTag;
        this.onButtonClick = onButtonClick;
        this.optionalButtonTag = optionalButtonTag;
        this.onOptionalButtonClick = onOptionalButtonClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    // Fields are cast back to their dialog types, so an instance made by the
                    // screen constructor must never reach this branch.
                    String imageUrl = (String) this.imageUrl;
                    Integer iconRes = (Integer) this.iconRes;
                    String title = (String) this.title;
                    String message = (String) this.message;
                    String optionalButtonText = (String) this.optionalButtonText;
                    String buttonText = (String) this.buttonText;
                    String buttonTag = (String) this.buttonTag;
                    String optionalButtonTag = (String) this.optionalButtonTag;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    // shouldRun decides from these two values whether to emit. For example,
                    // changed = 2 gives (2 & 3) == 2, so notSkipping is false and forceFlag is 0.
                    // changed = 3 gives notSkipping true and forceFlag 1.
                    boolean notSkipping = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldRun(forceFlag, notSkipping)) {
                        // A missing theme or a missing palette both leave surfaceColor null; the
                        // result of ViewUtils.toColor is used either way.
                        ThemeColors themeColors = (ThemeColors) composerImpl.consume(AppThemeKt.dimensionsLocal);
                        ColorPalette colors;
                        Integer surfaceColor;
                        if (themeColors != null && (colors = themeColors.getPaletteColors()) != null) {
                            surfaceColor = colors.getSurface();
                        } else {
                            surfaceColor = null;
                        }
                        long color = ViewUtils.toColor(surfaceColor);
                        // Sheet corners are rounded by the card corner radius dimension and its
                        // background is the surface color. Its content lambda wraps a new
                        // variant-1 instance that takes the same callback objects, so clicks in
                        // the body reach the caller's handlers.
                        BottomSheetHostKt.BottomSheetHost(null,
                                ShapeFactory.rounded(PrimitiveResources_androidKt.dimensionResource(R.dimen.charging_history_card_item_corner_radius, composerImpl, 0)),
                                color, 0L, 0.0F, 0.0F, null,
                                ComposableLambdaFactory.create(-2049185476,
                                        new TariffDialogContent(imageUrl, iconRes, title, message,
                                                optionalButtonText, buttonText, buttonTag, onButtonClick,
                                                optionalButtonTag, onOptionalButtonClick, 1),
                                        composerImpl),
                                composerImpl, 12582912, 121);
                    } else {
                        // Skip path: nothing is emitted for this call.
                        composerImpl.skipRest();
                    }
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    String imageUrl = (String) this.imageUrl;
                    Integer iconRes = (Integer) this.iconRes;
                    String title = (String) this.title;
                    String message = (String) this.message;
                    String optionalButtonText = (String) this.optionalButtonText;
                    String buttonText = (String) this.buttonText;
                    String buttonTag = (String) this.buttonTag;
                    String optionalButtonTag = (String) this.optionalButtonTag;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean notSkipping = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldRun(forceFlag, notSkipping)) {
                        // Outer node: top spacing with start alignment, using the empty modifier,
                        // so it only stacks the inner column and the button area.
                        LayoutPolicy measurePolicy = LayoutFactory.policy(Spacing.top, AlignmentValues.start,
                                composerImpl, 0);
                        // Long.hashCode folds the 64-bit key into an int by XOR of its high and
                        // low halves; for example, 0x0000000100000002 becomes 1 ^ 2 = 3.
                        int compositeKeyHash = Long.hashCode(composerImpl.keyHash);
                        LocalValues localMap = composerImpl.localMap();
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        UiModifier resolvedModifier = ModifierResolver.resolve(composerImpl, modifier);
                        UiNode.Companion.getClass();
                        ComposeNodeFactory constructor = ComposeNodeSetters.constructor;
                        // Every node follows the same order. startNode comes first, then
                        // createNode on first insertion or useNode to reuse the existing node.
                        // After that come the measure policy, locals, key hash and modifier. The
                        // three startNode calls are closed by the three end(true) calls that
                        // follow.
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        // These updaters and the constructor are kept in locals and reused for
                        // both nested nodes.
                        ComposeNodeUpdater updater = ComposeNodeSetters.setMeasurePolicy;
                        ComposeUpdater.set(composerImpl, measurePolicy, updater);
                        ComposeNodeUpdater updater2 = ComposeNodeSetters.setLocals;
                        ComposeUpdater.set(composerImpl, localMap, updater2);
                        Integer valueOf = compositeKeyHash;
                        ComposeNodeUpdater updater3 = ComposeNodeSetters.setKeyHash;
                        ComposeUpdater.setInt(composerImpl, valueOf, updater3);
                        ComposeNodeBlock setCompositeKeyHash = ComposeNodeSetters.keyHashBlock;
                        ComposeUpdater.runBlock(composerImpl, setCompositeKeyHash);
                        ComposeNodeUpdater updater4 = ComposeNodeSetters.setModifier;
                        ComposeUpdater.set(composerImpl, resolvedModifier, updater4);
                        // Inner column modifier: padded by margin_medium, then stretched to the
                        // full available width by the 1.0 fraction.
                        UiModifier modifier3 = Sizing.fillWidth(
                                LocalsResolver.pad(modifier, PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_medium, composerImpl, 0)),
                                1.0F);
                        HorizontalAlign centered = AlignmentValues.centerHorizontally;
                        // Children are spaced by the dialog margin dimension and centered
                        // horizontally; the same centered alignment is reused for the button area.
                        LayoutPolicy measurePolicy2 = LayoutFactory.policy(
                                Spacing.spacedBy(PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margins_for_dialogs, composerImpl, 0)),
                                centered, composerImpl, 48);
                        int compositeKeyHash2 = Long.hashCode(composerImpl.keyHash);
                        LocalValues localMap2 = composerImpl.localMap();
                        UiModifier resolvedModifier2 = ModifierResolver.resolve(composerImpl, modifier3);
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeUpdater.set(composerImpl, measurePolicy2, updater);
                        ComposeUpdater.set(composerImpl, localMap2, updater2);
                        // For nested nodes the key hash, its updater and the key-hash block go
                        // through one applyKeyHash call, where the outer node used setInt and
                        // runBlock separately.
                        StringBuilderUtils.applyKeyHash(compositeKeyHash2, composerImpl, updater3, composerImpl,
                                setCompositeKeyHash);
                        ComposeUpdater.set(composerImpl, resolvedModifier2, updater4);
                        // The empty group on the null path keeps group structure stable. Its key
                        // differs from the image group's key, so composing with and without an
                        // image never mixes the two groups.
                        if (imageUrl == null) {
                            composerImpl.startGroup(431649644);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startGroup(431649645);
                            // The painter for the URL is remembered across recompositions. The
                            // image is drawn at dialog_image_size from the painter's current
                            // value, so it appears once loading updates that value.
                            ImageState painterState = AppUtilsKt.rememberPainter(new UrlSource(imageUrl),
                                    composerImpl, 0);
                            UiModifier modifier4 = Sizing.size(modifier,
                                    PrimitiveResources_androidKt.dimensionResource(R.dimen.dialog_image_size, composerImpl, 0));
                            EvveViaUtils.drawImage((ImageSource) painterState.getValue(), modifier4,
                                    Integer.MAX_VALUE, composerImpl, 1572864, 4194236);
                            composerImpl.end(false);
                        }
                        if (iconRes == null) {
                            composerImpl.startGroup(432124254);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startGroup(432124255);
                            // The icon is painted from its resource id at full width, with an
                            // empty content description.
                            ImageComposables.image(ScreenComposablesKt.painterResource(iconRes, composerImpl, 0), "",
                                    Sizing.fillWidth(modifier, 1.0F), null, null, 0.0F, null, composerImpl,
                                    FilterState.$stable | 0x1b0, 120);
                            composerImpl.end(false);
                        }
                        SemanticsConfig semantics = new SemanticsConfig(3);
                        DynamicLocal typographyLocal = AppThemeKt.shapesLocal;
                        // Title style: h200 from the theme typography, recolored with the button
                        // palette's surface color. Both size slots are packed by
                        // packLongAndFloatBits from the hugeTextSize dimension.
                        TextAppearance headline200 = ((AppTypography) composerImpl.consume(typographyLocal)).h200;
                        StaticLocal colorsLocal = AppThemeKt.dimensionsLocal;
                        ThemeColors themeColors = (ThemeColors) composerImpl.consume(colorsLocal);
                        ButtonPalette buttonColors;
                        Integer titleColor;
                        // A null theme or null button colors leave titleColor null; the same
                        // fallback pattern repeats for every themed color below.
                        if (themeColors != null && (buttonColors = themeColors.getButtonColors()) != null) {
                            titleColor = buttonColors.getSurface();
                        } else {
                            titleColor = null;
                        }
                        TextComposables.text(title, null, 0L, 0L, null, null, 0L, semantics, 0L, 0, false, 0, 0,
                                TextAppearance.copy(headline200, ViewUtils.toColor(titleColor),
                                ChargingStationKt.packLongAndFloatBits(4294967296L,
                                        PrimitiveResources_androidKt.dimensionResource(R.dimen.hugeTextSize, composerImpl, 0)),
                                null, null, 0L, null, null, 0,
                                ChargingStationKt.packLongAndFloatBits(4294967296L,
                                        PrimitiveResources_androidKt.dimensionResource(R.dimen.hugeTextSize, composerImpl, 0)),
                                null, null, 0, 16646140),
                                composerImpl, 0, 0, 130046);
                        // Message modifier: margin_medium goes only in the last side slot of
                        // padSides, with zero in the other three.
                        UiModifier modifier5 = LocalsResolver.padSides(modifier, 0.0F, 0.0F, 0.0F,
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_medium, composerImpl, 0), 7);
                        TextAppearance bodyMedium = ((AppTypography) composerImpl.consume(typographyLocal)).bodyMedium;
                        ThemeColors themeColors2 = (ThemeColors) composerImpl.consume(colorsLocal);
                        ButtonPalette buttonColors2;
                        Integer messageColor;
                        if (themeColors2 != null && (buttonColors2 = themeColors2.getButtonColors()) != null) {
                            messageColor = buttonColors2.getMuted();
                        } else {
                            messageColor = null;
                        }
                        // Message style: bodyMedium recolored with the button palette's muted
                        // color and sized from highlightTextSize.
                        TextAppearance messageStyle = TextAppearance.copy(bodyMedium, ViewUtils.toColor(messageColor),
                                ChargingStationKt.packLongAndFloatBits(4294967296L,
                                        PrimitiveResources_androidKt.dimensionResource(R.dimen.highlightTextSize, composerImpl, 0)),
                                null, null, 0L, null, null, 0, 0L, null, null, 0, 16777212);
                        TextComposables.text(message, modifier5, 0L, 0L, null, null, 0L, new SemanticsConfig(3), 0L, 0,
                                false, 0, 0, messageStyle, composerImpl, 0, 0, 130044);
                        // Closing the inner column here makes the button area a sibling of it
                        // inside the outer node, not a child.
                        composerImpl.end(true);
                        // Button area: full width, height wrapped to content, with center spacing
                        // and centered alignment.
                        UiModifier modifier6 = Sizing.wrapHeight(Sizing.fillWidth(modifier, 1.0F), null, 3);
                        LayoutPolicy measurePolicy3 = LayoutFactory.policy(Spacing.center, centered, composerImpl, 54);
                        int compositeKeyHash3 = Long.hashCode(composerImpl.keyHash);
                        LocalValues localMap3 = composerImpl.localMap();
                        UiModifier resolvedModifier3 = ModifierResolver.resolve(composerImpl, modifier6);
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeUpdater.set(composerImpl, measurePolicy3, updater);
                        ComposeUpdater.set(composerImpl, localMap3, updater2);
                        StringBuilderUtils.applyKeyHash(compositeKeyHash3, composerImpl, updater3, composerImpl,
                                setCompositeKeyHash);
                        ComposeUpdater.set(composerImpl, resolvedModifier3, updater4);
                        // The top divider always separates the text block from the buttons. Its
                        // color comes from the theme's tab colors, or null without them.
                        UiModifier dividerModifier = Sizing.fillWidth(modifier, 1.0F);
                        ThemeColors themeColors3 = (ThemeColors) composerImpl.consume(colorsLocal);
                        DividerColors tabColors;
                        Integer dividerColor;
                        if (themeColors3 != null && (tabColors = themeColors3.getTabColors()) != null) {
                            dividerColor = tabColors.d();
                        } else {
                            dividerColor = null;
                        }
                        BorderDivider.horizontal(dividerModifier, 0.0F, ViewUtils.toColor(dividerColor), composerImpl,
                                6, 2);
                        // The secondary button exists only with a non-null label. It comes before
                        // the primary button with its own divider below it, so with both buttons
                        // the order is divider, secondary, divider, primary.
                        if (optionalButtonText == null) {
                            composerImpl.startGroup(-1033399079);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startGroup(-1033399078);
                            // Uses the tertiary preset with wrap-content sizing; the tag and click
                            // handler are passed through unchanged.
                            ChargeMapFilterComposablesKt.PrimaryActionButton(Sizing.fillWidth(modifier, 1.0F),
                                    optionalButtonText,
                                    ButtonStyles.withSize(ButtonPresets.tertiaryAutoConfig(),
                                            new WrapContentButtonSize(), false, false, 61),
                                    optionalButtonTag, null, 0L, onOptionalButtonClick, composerImpl, 6, 48);
                            UiModifier dividerModifier2 = Sizing.fillWidth(modifier, 1.0F);
                            ThemeColors themeColors4 = (ThemeColors) composerImpl.consume(colorsLocal);
                            DividerColors tabColors2;
                            Integer dividerColor2;
                            if (themeColors4 != null && (tabColors2 = themeColors4.getTabColors()) != null) {
                                dividerColor2 = tabColors2.d();
                            } else {
                                dividerColor2 = null;
                            }
                            BorderDivider.horizontal(dividerModifier2, 0.0F, ViewUtils.toColor(dividerColor2),
                                    composerImpl, 6, 2);
                            composerImpl.end(false);
                        }
                        // The primary button is always emitted with the same style as the
                        // secondary one. Its label and tag are passed without a null check.
                        ChargeMapFilterComposablesKt.PrimaryActionButton(Sizing.fillWidth(modifier, 1.0F), buttonText,
                                ButtonStyles.withSize(ButtonPresets.tertiaryAutoConfig(), new WrapContentButtonSize(),
                                        false, false, 61),
                                buttonTag, null, 0L, onButtonClick, composerImpl, 6, 48);
                        // The first end(true) closes the button area and the second closes the
                        // outer node. Their order matches the nesting opened above.
                        composerImpl.end(true);
                        composerImpl.end(true);
                    } else {
                        composerImpl.skipRest();
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    // Forwarding branch for every variant other than 0 and 1. The fields are cast
                    // back to the types the screen constructor stored in them.
                    UiModifier modifier = (UiModifier) this.imageUrl;
                    ScreenHost screenHost = (ScreenHost) title;
                    Navigator navigator = (Navigator) message;
                    OrderFlowSharedViewModel orderFlowViewModel = (OrderFlowSharedViewModel) optionalButtonText;
                    TariffOverviewViewModel tariffOverviewViewModel = (TariffOverviewViewModel) buttonText;
                    AirshipBaseViewModel airshipViewModel = (AirshipBaseViewModel) buttonTag;
                    Function1 resultCallback = (Function1) optionalButtonTag;
                    Lambda0 closeCallback = (Lambda0) iconRes;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The flags come from changedFlags(1) instead of the caller's value, so
                    // tariffScreen gets the same flags on every call.
                    int changed = ComposeUpdater.changedFlags(1);
                    // Both click handlers, the result callback and the close callback are passed
                    // straight through, so tariffScreen alone decides when each one runs.
                    AppUiUtils.tariffScreen(modifier, screenHost, navigator, orderFlowViewModel,
                            tariffOverviewViewModel, airshipViewModel, onButtonClick, resultCallback,
                            onOptionalButtonClick, closeCallback, composer, changed);
                    return UnitValue.INSTANCE;
                }
        }
    }

    /**
     * Screen-entry constructor. The flags argument is not read and variant is fixed at 2, and each
     * argument is stored in a dialog field of matching position. For example, the modifier goes in
     * imageUrl and the close callback in iconRes.
     */
    public TariffDialogContent(UiModifier modifier, ScreenHost screenHost, Navigator navigator,
            OrderFlowSharedViewModel orderFlowViewModel, TariffOverviewViewModel tariffOverviewViewModel,
            AirshipBaseViewModel airshipViewModel, Lambda0 primaryCallback, Function1 resultCallback,
            Lambda0 secondaryCallback, Lambda0 closeCallback, int flags) {
        variant = 2;
        this.imageUrl = modifier;
        title = screenHost;
        message = navigator;
        optionalButtonText = orderFlowViewModel;
        buttonText = tariffOverviewViewModel;
        this.buttonTag = airshipViewModel;
        this.onButtonClick = primaryCallback;
        optionalButtonTag = resultCallback;
        this.onOptionalButtonClick = secondaryCallback;
        this.iconRes = closeCallback;
    }
}
