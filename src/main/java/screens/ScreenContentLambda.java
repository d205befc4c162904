/*
 * Renders one of twenty-nine fixed composable contents, or a voucher redemption screen for any
 * other index, from four captured objects. It acts as a two-argument function that takes the
 * composer and a boxed integer of change flags. A constructor fixes the case index and fills four
 * untyped slots. invoke switches on that index, casts the slots to the types the chosen content
 * expects and hands them to it together with the composer. Most branches only forward to a named
 * composable; a few build their layout inline, emitting a box, row or column node and remembering
 * callbacks in the composition so later runs reuse them. All five fields are final, so one
 * instance always dispatches to the same branch with the same objects.
 */
package screens;

import actions.ActionLambda;

import android.content.Context;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.d0_2;

import app.theme.AppThemeKt;
import app.storage.IconButtonWithDotConfig;
import app.camera2.BarcodeAnalyzer;
import app.zendavo.ui.ZendaVoUiModel;
import app.charging3.SetUtils;
import app.chargemap.filter.ChargeMapFilterComposablesKt;
import zendavo.ui.SuccessState;
import app.gardatra.ChargingSessionUiModel;
import gardatra.PagerLambda;
import app.compose.charging.ChargingScreensKt;
import app.ui.chargingstation.ChargingStationKt;
import checkout.CardBrand;
import app.coroutines5.ClickableKt;
import com.bravara.ev.R;
import com.bravara.lib.domain.base.model.AuthError;
import com.bravara.lib.mobile_ui.sellator.bottomsheet.legend.LegendViewModel;
import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewViewModel;
import com.bravara.lib.mobile_ui.commons.operatorsupport.OperatorSupportViewModel;
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.redeemvoucher.RedeemVoucherViewModel;
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel;
import com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel;
import com.bravara.lib.mobile_ui.settings.presentation.overview.SettingsOverviewViewModel;
import com.google.maps.android.compose.CameraPositionState;
import com.google.maps.android.compose.GoogleMapKt;

import composable.ComposableLambda;
import composable.ComposableLambdaFactory;

import app.ui.compose5.ComposableHelpers;

import content.ContentSlot;
import content.PeriodMapper;

import app.core.MixedComponent;

import compose.CreditCardEntryRoute;

import db.ActionCallback;

import app.ui.dialogs.DialogScreens;

import app.location2.DispatchRunnable;

import shared.EvUiKt;

import app.actions.FilterUiState;

import foundation.Arrangement;
import app.layout2.BoxLayoutBuilder;
import foundation.ColumnLayout;
import app.layout2.CompositionLocalResolver;
import app.layout2.LayoutPolicy;
import app.layout2.LocalsResolver;
import foundation.RowMeasurePolicy;

import functions.ComposeFunction3;
import functions.Function0;
import functions.Function2;

import invoice.PaymentCardBrand;

import invoices.InvoiceListState;

import layout.LayoutIdKt;
import layout.MeasurePolicy;

import legend.ScreenComposables;

import app.locationpreview.LocationPreviewState;

import app.ui.BorderDivider;
import app.ui.StateUpdater;

import app.dispatch3.NavController;

import navigation.ComposeScreens;

import node.Animations;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import app.support.OperatorSupportModel;

import app.ui.screens.MobileScreensKt;

import app.checkout.PaymentStatus;

import app.util.AppHelpers2;

import app.screens.ScreenComposablesKt;

import results.Unit;

import richtext.AnnotatedText;

import app.route.ActivationState;

import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import app.coroutines2.CompositionContext;
import app.coroutines2.MutableValueHolder;
import app.coroutines2.ValueHolder;

import sessioncards.ChargingSessionCards;

import app.ui11.ComposeUiHelpers;
import settingsui.OnboardingScreens;

import shape.Dp;
import shape.DpKt;

import app.ui9.BooleanStateLambda;

import app.navstate.TextStyle;
import style.TextValue;

import support.AppUiUtils;

import tariff3.TariffActionCallback;

import textfield.ListSearch;

import app.automation.model.ViewBindingAdapters;

import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ComponentColors;
import app.session2.ThemeColors;

import predicate.util.Alignment;
import predicate.util.AlignmentVertical;
import predicate.util.ComposedModifier;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

import app.ui.compose4.UiHelpers;

import app.uistate.UiState;

import views.ViewUtils;

import vouchers.VoucherScreens;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Composable content lambda shared by several screens; {@code caseIndex} selects which content is rendered
 * with the four captured arguments.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and every other value,
     * negative or larger, falls to the default branch. Three constructors hard-code it at 25, 21
     * or 28. The others copy it from their last int parameter, and the two-int variants ignore the
     * first int.
     */
    public final int caseIndex;
    /**
     * The four slots are untyped and their meaning depends on caseIndex. Each branch casts them,
     * so a slot of the wrong type shows up as a ClassCastException only when invoke runs, not at
     * construction. Slot names do not follow parameter order: the general constructors store their
     * second argument in fourthArg and their fourth in secondArg.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Builds the map legend lambda: caseIndex is fixed at 25 and the trailing int is ignored.
     * Holder, Function1, Function0 and view model go into the first, second, third and fourth
     * slots, the same order case 25 reads them back, so MapLegendSheet receives them in
     * constructor order.
     */
    public ScreenContentLambda(MutableValueHolder mutableValueHolder, Function1 function1, Function0 function0, LegendViewModel legendViewModel, int i) {
        this.caseIndex = 25;
        this.firstArg = mutableValueHolder;
        this.secondArg = function1;
        this.thirdArg = function0;
        this.fourthArg = legendViewModel;
    }

    /**
     * obj must be the Composer and obj2 a boxed Integer. Every branch unboxes obj2 except case 4,
     * which passes it on unopened, so a null there throws NullPointerException. Forwarding
     * branches discard that value and pass ComposerKt.updateChangedFlags(1) to the callee instead.
     * Inline-layout branches use the incoming bits to decide whether to emit anything or skip.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch returns Unit.INSTANCE except case 4, which returns whatever GoogleMapKt.d
        // returns.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = ComposerKt.updateChangedFlags(1);
                // Trace with the general constructor: new ScreenContentLambda(a, b, c, d, 0) puts
                // a in firstArg, b in fourthArg, c in thirdArg and d in secondArg.
                // OrderSummaryScreen therefore gets a, b, c, d in that same order.
                OrderFlowSharedViewModel orderFlowSharedViewModel = (OrderFlowSharedViewModel) this.firstArg;
                OrderFlowSummaryViewModel orderFlowSummaryViewModel = (OrderFlowSummaryViewModel) this.fourthArg;
                Function0 function0 = (Function0) this.thirdArg;
                Function1 function1 = (Function1) this.secondArg;
                MobileScreensKt.OrderSummaryScreen(orderFlowSharedViewModel, orderFlowSummaryViewModel, function0, function1, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = ComposerKt.updateChangedFlags(1);
                // The model comes from secondArg and the callback from thirdArg, so with the
                // Modifier2-first constructor the Function0 parameter feeds the fourth argument
                // here.
                AppUiUtils.OperatorSupportSection((Modifier2) this.firstArg, (OperatorSupportViewModel) this.fourthArg, (OperatorSupportModel) this.secondArg, (Function0) this.thirdArg, composer2, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags3 = ComposerKt.updateChangedFlags(1);
                ChargeMapFilterComposablesKt.ChargingPerformanceSection((Modifier2) this.firstArg, (FilterUiState) this.fourthArg, (Function2) this.thirdArg, (Function1) this.secondArg, composer3, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags4 = ComposerKt.updateChangedFlags(1);
                // The two strings are read from thirdArg and then secondArg. With the general
                // constructor that means the third and fourth constructor arguments, in order.
                AppHelpers2.CreditCardIcon((Modifier2) this.firstArg, (CardBrand) this.fourthArg, (String) this.thirdArg, (String) this.secondArg, composer4, changedFlags4);
                return Unit.INSTANCE;
            case 4:
                // The composer and the Integer pass through untouched, so the callee sees the
                // caller's real flags, unlike the forwarding cases around it.
                return GoogleMapKt.d((Modifier2) this.firstArg, (CameraPositionState) this.fourthArg, (Function0) this.thirdArg, (Function2) this.secondArg, (Composer) obj, (Integer) obj2);
            case 5:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags5 = ComposerKt.updateChangedFlags(1);
                ScreenComposables.LegendLocationButton((Modifier2) this.firstArg, (ActivationState) this.fourthArg, (Function0) this.thirdArg, (Function0) this.secondArg, composer5, changedFlags5);
                return Unit.INSTANCE;
            case 6:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags6 = ComposerKt.updateChangedFlags(1);
                ChargeMapFilterComposablesKt.PaymentMethodStatusContent((PaymentStatus) this.firstArg, (Function0) this.thirdArg, (Function1) this.secondArg, (Function0) this.fourthArg, composer6, changedFlags6);
                return Unit.INSTANCE;
            case 7:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags7 = ComposerKt.updateChangedFlags(1);
                CreditCardEntryRoute.CreditCardEntryContent((Modifier2) this.firstArg, (String) this.fourthArg, (Function0) this.thirdArg, (Function0) this.secondArg, composer7, changedFlags7);
                return Unit.INSTANCE;
            case 8:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags8 = ComposerKt.updateChangedFlags(1);
                com.bumptech.glide.d_2.m((Modifier2) this.firstArg, (LocationPreviewState) this.fourthArg, (Function1) this.secondArg, (Function0) this.thirdArg, composer8, changedFlags8);
                return Unit.INSTANCE;
            case 9:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags9 = ComposerKt.updateChangedFlags(1);
                ScreenComposablesKt.PaymentTypeRow((Modifier2) this.firstArg, (String) this.fourthArg, (PaymentCardBrand) this.thirdArg, (TextStyle) this.secondArg, composer9, changedFlags9);
                return Unit.INSTANCE;
            case 10:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags10 = ComposerKt.updateChangedFlags(1);
                ChargingScreensKt.InvoiceItem((Modifier2) this.firstArg, (InvoiceListState) this.fourthArg, (String) this.thirdArg, (Function2) this.secondArg, composer10, changedFlags10);
                return Unit.INSTANCE;
            case 11:
                // The camera preview reads the holder's current value on every run, so a new value
                // reaches the analyzer view as a fresh Boolean. A holder that is not a
                // MutableValueHolder fails the cast here.
                ValueHolder scanLoading = (MutableValueHolder) this.firstArg;
                Context cameraContext = (Context) this.fourthArg;
                BarcodeAnalyzer barcodeAnalyzer = (BarcodeAnalyzer) this.thirdArg;
                d0_2 lifecycleSource = (d0_2) this.secondArg;
                int intValue = ((Integer) obj2).intValue();
                Composer scanComposer = (Composer) obj;
                ComposerImpl composerImpl = (ComposerImpl) scanComposer;
                // Only bits 0 and 1 of the flags matter here. Flags 3 call shouldExecute(1, true)
                // and flags 2 call shouldExecute(0, false). When it returns false, skipToGroupEnd
                // skips the group and the analyzer view is not called.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    UiHelpers.CameraAnalyzerView(cameraContext, barcodeAnalyzer, lifecycleSource, (Boolean) scanLoading.getValue(), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags11 = ComposerKt.updateChangedFlags(1);
                UiHelpers.AuthErrorDialog((String) this.firstArg, (AuthError) this.fourthArg, (Function0) this.thirdArg, (Function0) this.secondArg, composer11, changedFlags11);
                return Unit.INSTANCE;
            case 13:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags12 = ComposerKt.updateChangedFlags(1);
                ChargingSessionCards.showChargingSessionCard((Modifier2) this.firstArg, (ChargingSessionUiModel) this.fourthArg, (Function2) this.thirdArg, (Function1) this.secondArg, composer12, changedFlags12);
                return Unit.INSTANCE;
            case 14:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags13 = ComposerKt.updateChangedFlags(1);
                ComposeScreens.OrderFlowNavigation((n0_2) this.firstArg, (NavController) this.fourthArg, (MixedComponent) this.thirdArg, (Function1) this.secondArg, composer13, changedFlags13);
                return Unit.INSTANCE;
            case 15:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags14 = ComposerKt.updateChangedFlags(1);
                AppHelpers2.PaymentMethodStatusContent((StateFlow) this.firstArg, (Function0) this.thirdArg, (Function1) this.secondArg, (Function0) this.fourthArg, composer14, changedFlags14);
                return Unit.INSTANCE;
            case 16:
                MixedComponent mixedComponent = (MixedComponent) this.firstArg;
                Context context = (Context) this.fourthArg;
                ValueHolder valueHolder = (ValueHolder) this.thirdArg;
                IxvaVelOverviewViewModel ixvaVelOverviewViewModel = (IxvaVelOverviewViewModel) this.secondArg;
                int intValue2 = ((Integer) obj2).intValue();
                Composer sheetComposer = (Composer) obj;
                ComposerImpl composerImpl2 = (ComposerImpl) sheetComposer;
                if (composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The title text comes from a string resource resolved through the composer on
                    // each execution.
                    String stringResource = DialogScreens.getStringResource(composerImpl2, R.string.charge_map_details_charge_point_selection_title_bar_title);
                    ThemeColors themeColors = (ThemeColors) composerImpl2.consume(AppThemeKt.DimensionsLocal);
                    ComponentColors cardColors;
                    Integer background;
                    // Theme colors come from a composition local and may be null, and so may the
                    // card colors inside them. Either null leaves background null, and that null
                    // goes to ViewUtils.toColor as is.
                    if (themeColors != null && (cardColors = themeColors.getCardColors()) != null) {
                        background = cardColors.getBackground();
                    } else {
                        background = null;
                    }
                    long backgroundColor = ViewUtils.toColor(background);
                    String string = "charge_map.details.close";
                    Integer valueOf = Integer.valueOf(R.drawable.ic24_close);
                    // The close action is rebuilt only when mixedComponent is a different instance
                    // from the one seen last time, or nothing has been remembered yet. Otherwise
                    // the stored ActionLambda is reused and the button keeps the same callback
                    // object.
                    boolean changed = composerImpl2.changedInstance(mixedComponent);
                    Object closeAction = composerImpl2.rememberedValue();
                    if (changed || closeAction == ComposerEmpty2.EMPTY) {
                        closeAction = new ActionLambda(mixedComponent, 8);
                        composerImpl2.updateRememberedValue(closeAction);
                    }
                    // The icon, background color, test tag string and remembered close action go
                    // into the button config. The false flag and the trailing 28 are passed
                    // through as given.
                    IconButtonWithDotConfig iconButtonWithDotConfig = new IconButtonWithDotConfig(valueOf, backgroundColor, false, string, (Function0) closeAction, 28);
                    // The sheet body is a further content lambda remembered under a fixed integer
                    // key. It captures the context, value holder and view model; the title and
                    // close button built above fill the header slots, and the remaining nulls and
                    // the final 987 go through unchanged.
                    UiHelpers.ContentSheet(null, null, stringResource, null, null, iconButtonWithDotConfig, null, false, false, null, ComposableLambdaFactory.rememberLambda(2036816581, new ComposeContentLambda(context, 18, valueHolder, ixvaVelOverviewViewModel), composerImpl2), composerImpl2, 0, 987);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags15 = ComposerKt.updateChangedFlags(1);
                // fourthArg is the only slot passed without a cast, so any object reaches
                // AutoChargeNavHost here.
                ChargingScreensKt.AutoChargeNavHost((NavController) this.firstArg, this.fourthArg, (Function0) this.thirdArg, (Function1) this.secondArg, composer15, changedFlags15);
                return Unit.INSTANCE;
            case 18:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags are computed inline inside the call, with the same result as the other
                // forwarding branches.
                SetUtils.LabeledValueRow((Modifier2) this.firstArg, (String) this.fourthArg, (String) this.thirdArg, (String) this.secondArg, composer16, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 19:
                String str = (String) this.firstArg;
                AuthError authError = (AuthError) this.fourthArg;
                ComposeFunction3 composeFunction3 = (ComposeFunction3) this.thirdArg;
                ActionCallback actionCallback = (ActionCallback) this.secondArg;
                Composer composer17 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl3 = (ComposerImpl) composer17;
                if (composerImpl3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // The card's corner size is the small default margin, converted from a
                    // dimension resource to dp on each execution.
                    Dp cardShape = DpKt.create(ComposableHelpers.dimenToDp(composerImpl3, R.dimen.default_margin_small));
                    ThemeColors themeColors2 = (ThemeColors) composerImpl3.consume(AppThemeKt.DimensionsLocal);
                    ColorPalette paletteColors;
                    Integer surface;
                    // Same null fallback as the sheet above: a missing theme or palette leaves
                    // surface null before conversion to a color.
                    if (themeColors2 != null && (paletteColors = themeColors2.getPaletteColors()) != null) {
                        surface = paletteColors.getSurface();
                    } else {
                        surface = null;
                    }
                    // The card's content is a nested lambda of index 10 that captures the message,
                    // error, content function and callback. The constants 196608 and 25 go to the
                    // card unchanged.
                    BorderDivider.card(null, cardShape, BorderDivider.colors(ViewUtils.toColor(surface), composerImpl3), null, null, ComposableLambdaFactory.rememberLambda(-1615605302, new ScreenContentLambda2(str, authError, composeFunction3, actionCallback, 10), composerImpl3), composerImpl3, 196608, 25);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer18 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl4 = (ComposerImpl) composer18;
                if (composerImpl4.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // Slots are read only inside the execute branch, so a skipped run never casts
                    // them.
                    MutableValueHolder mutableValueHolder = (MutableValueHolder) this.fourthArg;
                    ComposableLambda composableLambda = (ComposableLambda) this.thirdArg;
                    ContentSlot contentSlot = (ContentSlot) this.secondArg;
                    Modifier2 modifier2 = (Modifier2) this.firstArg;
                    // The StateUpdater is created on the first execution, when the slot holds the
                    // empty marker. No key is checked, so later runs reuse it even if a different
                    // holder arrives.
                    Object stateUpdater = composerImpl4.rememberedValue();
                    if (stateUpdater == ComposerEmpty2.EMPTY) {
                        stateUpdater = new StateUpdater(mutableValueHolder, 13);
                        composerImpl4.updateRememberedValue(stateUpdater);
                    }
                    // The layout-id listener modifier wraps the incoming modifier and reports
                    // through the remembered updater.
                    Modifier2 modifier = LayoutIdKt.withListener(modifier2, (Function1) stateUpdater);
                    // The box aligns its children at top start. The true flag goes to the measure
                    // policy unchanged.
                    MeasurePolicy measurePolicy = CompositionLocalResolver.boxMeasurePolicy(Alignment.TOP_START, true);
                    int hashCode = Long.hashCode(composerImpl4.compoundKeyHash);
                    CompositionContext compositionContext = composerImpl4.currentCompositionContext();
                    Modifier2 materialized = ComposedModifier.materialize(composerImpl4, modifier);
                    Animations.Companion.getClass();
                    ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.factory;
                    // Node emission follows a fixed order. A reusable node is started, then
                    // created when the composer is inserting or reused otherwise. Measure policy,
                    // locals, key hash, the applier step and finally the materialized modifier are
                    // then set. Anything composed between here and end(true) becomes a child of
                    // this node.
                    composerImpl4.startReusableNode();
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(composeNodeFactory);
                    } else {
                        composerImpl4.useNode();
                    }
                    ComposerKt.set(composerImpl4, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(composerImpl4, compositionContext, ComposeNodeSetters.setLocals);
                    ComposerKt.setCompositeKeyHash(composerImpl4, hashCode, ComposeNodeSetters.setKeyHash);
                    ComposerKt.apply(composerImpl4, ComposeNodeSetters.applier);
                    ComposerKt.set(composerImpl4, materialized, ComposeNodeSetters.setModifier);
                    // The captured lambda is composed first and the content slot second, so the
                    // slot's content follows it inside the same box.
                    composableLambda.invoke(composerImpl4, 0);
                    Object slotAction = composerImpl4.rememberedValue();
                    if (slotAction == ComposerEmpty2.EMPTY) {
                        // Like the updater, this lambda is made once and wraps the same holder.
                        // The content slot's Function0 and the layout listener therefore act on
                        // one shared state.
                        slotAction = new BooleanStateLambda(mutableValueHolder, 2);
                        composerImpl4.updateRememberedValue(slotAction);
                    }
                    contentSlot.render((Function0) slotAction, composerImpl4, 6);
                    // Closes the node group opened by startReusableNode. Skipping it would leave
                    // the composer's group stack unbalanced for everything after it.
                    composerImpl4.end(true);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags16 = ComposerKt.updateChangedFlags(1);
                ComposeUiHelpers.SettingsChargingSection((UiState) this.firstArg, (Function1) this.secondArg, (Function1) this.fourthArg, (Function0) this.thirdArg, composer19, changedFlags16);
                return Unit.INSTANCE;
            case 22:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags17 = ComposerKt.updateChangedFlags(1);
                ComposeUiHelpers.SettingsOverviewScreen((NavController) this.firstArg, (MixedComponent) this.fourthArg, (Function0) this.thirdArg, (SettingsOverviewViewModel) this.secondArg, composer20, changedFlags17);
                return Unit.INSTANCE;
            case 23:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags18 = ComposerKt.updateChangedFlags(1);
                OnboardingScreens.OnboardingScreen((MutableValueHolder) this.firstArg, (Function0) this.thirdArg, (Function0) this.fourthArg, (Function0) this.secondArg, composer21, changedFlags18);
                return Unit.INSTANCE;
            case 24:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                PeriodMapper.DetailScreen((NavController) this.firstArg, (Function0) this.thirdArg, (Function0) this.fourthArg, (String) this.secondArg, composer22, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 25:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags19 = ComposerKt.updateChangedFlags(1);
                ComposeUiHelpers.MapLegendSheet((MutableValueHolder) this.firstArg, (Function1) this.secondArg, (Function0) this.thirdArg, (LegendViewModel) this.fourthArg, composer23, changedFlags19);
                return Unit.INSTANCE;
            case 26:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                ViewBindingAdapters.TextList((Modifier2) this.firstArg, (ArrayList) this.fourthArg, (TextStyle) this.thirdArg, (Dp) this.secondArg, composer24, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 27:
                TextStyle textStyle = (TextStyle) this.firstArg;
                TextValue textValue = (TextValue) this.fourthArg;
                AnnotatedText annotatedText = (AnnotatedText) this.thirdArg;
                Function1 onTextChange = (Function1) this.secondArg;
                Composer composer25 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl5 = (ComposerImpl) composer25;
                if (composerImpl5.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // The small default margin sets both the row's padding and, in the card case
                    // above, its corner size.
                    float dimenToDp = ComposableHelpers.dimenToDp(composerImpl5, R.dimen.default_margin_small);
                    ModifierCompanion modifier22 = ModifierCompanion.INSTANCE;
                    Modifier2 paddedModifier = LocalsResolver.padding(modifier22, dimenToDp);
                    AlignmentVertical verticalAlignment = Alignment.CENTER_VERTICALLY;
                    // Children sit in a row from the start edge, centred vertically. The 48 goes
                    // to the measure-policy builder unchanged.
                    RowMeasurePolicy rowMeasurePolicy = BoxLayoutBuilder.rowMeasurePolicy(Arrangement.START, verticalAlignment, composerImpl5, 48);
                    int hashCode2 = Long.hashCode(composerImpl5.compoundKeyHash);
                    CompositionContext compositionContext2 = composerImpl5.currentCompositionContext();
                    Modifier2 materialized2 = ComposedModifier.materialize(composerImpl5, paddedModifier);
                    Animations.Companion.getClass();
                    ComposeNodeFactory composeNodeFactory2 = ComposeNodeSetters.factory;
                    composerImpl5.startReusableNode();
                    if (composerImpl5.inserting) {
                        composerImpl5.createNode(composeNodeFactory2);
                    } else {
                        composerImpl5.useNode();
                    }
                    ComposerKt.set(composerImpl5, rowMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(composerImpl5, compositionContext2, ComposeNodeSetters.setLocals);
                    ComposerKt.setCompositeKeyHash(composerImpl5, hashCode2, ComposeNodeSetters.setKeyHash);
                    ComposerKt.apply(composerImpl5, ComposeNodeSetters.applier);
                    ComposerKt.set(composerImpl5, materialized2, ComposeNodeSetters.setModifier);
                    Integer muted = null;
                    // The text field's modifier starts from the bare companion with clickable
                    // enabled, not from paddedModifier. The padding therefore applies only to the
                    // enclosing row.
                    Modifier2 clickableModifier = ClickableKt.clickable(modifier22, true, null);
                    ThemeColors themeColors3 = (ThemeColors) composerImpl5.consume(AppThemeKt.DimensionsLocal);
                    // muted stays null when either the theme or its button colors are missing, and
                    // toColor then receives null.
                    if (themeColors3 != null) {
                        ButtonColors buttonColors = themeColors3.getButtonColors();
                        if (buttonColors != null) {
                            muted = buttonColors.getMuted();
                        }
                    }
                    // textStyle is copied with the converted muted color as the first override.
                    // The other arguments and the trailing mask are passed through as given.
                    TextStyle mutedStyle = TextStyle.copy(textStyle, ViewUtils.toColor(muted), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214);
                    // The checks are joined with | rather than ||, so all three run on every
                    // execution even after one has already returned true. The callback is rebuilt
                    // when annotatedText is a different instance or when textValue or onTextChange
                    // changed.
                    boolean changed2 = composerImpl5.changedInstance(annotatedText) | composerImpl5.changed(textValue) | composerImpl5.changed(onTextChange);
                    Object onValueChange = composerImpl5.rememberedValue();
                    if (changed2 || onValueChange == ComposerEmpty2.EMPTY) {
                        onValueChange = new PagerLambda(annotatedText, 14, textValue, onTextChange);
                        composerImpl5.updateRememberedValue(onValueChange);
                    }
                    // The field takes the current textValue and the remembered change callback.
                    // The false, zeros, null and 48 are passed through unchanged.
                    ListSearch.textField(textValue, clickableModifier, mutedStyle, false, 0, 0, null, (Function1) onValueChange, composerImpl5, 48);
                    // Closes the row node opened above, after the text field has been emitted as
                    // its child.
                    composerImpl5.end(true);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer26 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl6 = (ComposerImpl) composer26;
                if (composerImpl6.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    // The column stacks children from the top, aligned to the start. Its modifier
                    // is the bare companion, so it adds no padding.
                    LayoutPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.TOP, Alignment.START, composerImpl6, 0);
                    int hashCode3 = Long.hashCode(composerImpl6.compoundKeyHash);
                    CompositionContext compositionContext3 = composerImpl6.currentCompositionContext();
                    Modifier2 materialized3 = ComposedModifier.materialize(composerImpl6, ModifierCompanion.INSTANCE);
                    Animations.Companion.getClass();
                    composerImpl6.startReusableNode();
                    if (composerImpl6.inserting) {
                        composerImpl6.createNode(ComposeNodeSetters.factory);
                    } else {
                        composerImpl6.useNode();
                    }
                    ComposerKt.set(composerImpl6, columnPolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(composerImpl6, compositionContext3, ComposeNodeSetters.setLocals);
                    ComposerKt.setCompositeKeyHash(composerImpl6, hashCode3, ComposeNodeSetters.setKeyHash);
                    ComposerKt.apply(composerImpl6, ComposeNodeSetters.applier);
                    ComposerKt.set(composerImpl6, materialized3, ComposeNodeSetters.setModifier);
                    // The card rows are wrapped in a replaceable group with a fixed key, closed by
                    // end(false) after the loop.
                    composerImpl6.startReplaceGroup(-1979049338);
                    // The cast to a list of cards is unchecked, so any element that is not a
                    // ZendaVoUiModel throws ClassCastException when the loop reaches it. An empty
                    // list emits no rows, and the owner actions below still appear.
                    for (ZendaVoUiModel zendaVoUiModel : (List<ZendaVoUiModel>) ((SuccessState) this.firstArg).chargingCards) {
                        Function1 function12 = (Function1) this.secondArg;
                        // isOwner is read again on each iteration and passed to every row. With no
                        // cards it is read only in the check below.
                        boolean isOwner = ((SuccessState) this.firstArg).isOwner;
                        // Each card's click callback is rebuilt when the callback function changes
                        // or the card is a different instance. Otherwise the stored
                        // DispatchRunnable for that position in the loop is reused.
                        boolean cardChanged = composerImpl6.changed(function12) | composerImpl6.changedInstance(zendaVoUiModel);
                        Object cardClick = composerImpl6.rememberedValue();
                        if (cardChanged || cardClick == ComposerEmpty2.EMPTY) {
                            cardClick = new DispatchRunnable(19, function12, zendaVoUiModel);
                            composerImpl6.updateRememberedValue(cardClick);
                        }
                        ChargingStationKt.ZendaVoRow(zendaVoUiModel, isOwner, (Function0) cardClick, composer26, 0);
                    }
                    composerImpl6.end(false);
                    // Only owners see the two actions. The order-new-card row runs thirdArg and
                    // the activate-card row runs fourthArg, each under its fixed test tag.
                    if (((SuccessState) this.firstArg).isOwner) {
                        composerImpl6.startReplaceGroup(-1220659073);
                        EvUiKt.ActionMessage(DialogScreens.getStringResource(composerImpl6, R.string.charging_cards_auto_charge_item_add_new_card_title), "charging_cards.order_new", (Function0) this.thirdArg, composer26, 48);
                        EvUiKt.ActionMessage(DialogScreens.getStringResource(composerImpl6, R.string.charging_cards_auto_charge_item_activate_card_title), "charging_cards.enable_charge_card", (Function0) this.fourthArg, composer26, 48);
                        composerImpl6.end(false);
                    } else {
                        // Non-owners still open and close a group, with its own key, so this
                        // position always holds exactly one group whichever branch runs.
                        composerImpl6.startReplaceGroup(-1220025774);
                        composerImpl6.end(false);
                    }
                    // Closes the column node; the card group and the owner group are its children.
                    composerImpl6.end(true);
                } else {
                    composerImpl6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached by any index other than 0 to 28. It shows the voucher redemption screen with
            // the view model in firstArg, the two Function0 values from thirdArg and fourthArg,
            // and the tariff callback from secondArg.
            default:
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags20 = ComposerKt.updateChangedFlags(1);
                VoucherScreens.RedeemVoucherScreen((RedeemVoucherViewModel) this.firstArg, (Function0) this.thirdArg, (Function0) this.fourthArg, (TariffActionCallback) this.secondArg, composer27, changedFlags20);
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor; the index comes from the last parameter. Example: new
     * ScreenContentLambda(m, brand, "x", "y", 3) stores m first, brand fourth, "x" third and "y"
     * second. Case 3 then calls CreditCardIcon(m, brand, "x", "y").
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.fourthArg = obj2;
        this.thirdArg = obj3;
        this.secondArg = obj4;
    }

    /**
     * Same slot layout as the general constructor. caseIndex comes from i2 and the first int is
     * ignored.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.caseIndex = i2;
        this.firstArg = obj;
        this.fourthArg = obj2;
        this.thirdArg = obj3;
        this.secondArg = obj4;
    }

    /**
     * The three functions go to thirdArg, secondArg and fourthArg in that order. These types match
     * cases 6 and 15, which read first, third, second, fourth and so pass the arguments to the
     * callee in constructor order.
     */
    public ScreenContentLambda(Object obj, Function0 function0, Function1 function1, Function0 function02, int i, int i2) {
        this.caseIndex = i2;
        this.firstArg = obj;
        this.thirdArg = function0;
        this.secondArg = function1;
        this.fourthArg = function02;
    }

    /**
     * Both Function0 values go to thirdArg and then fourthArg, and the last object to secondArg.
     * The slot types fit case 23, case 24 and the default branch.
     */
    public ScreenContentLambda(Object obj, Function0 function0, Function0 function02, Object obj2, int i, int i2) {
        this.caseIndex = i2;
        this.firstArg = obj;
        this.thirdArg = function0;
        this.fourthArg = function02;
        this.secondArg = obj2;
    }

    /**
     * Fixed at case 21. SettingsChargingSection reads second, fourth and then third, so it
     * receives function1, function12 and function0 in constructor order.
     */
    public ScreenContentLambda(UiState uiState, Function1 function1, Function1 function12, Function0 function0, int i) {
        this.caseIndex = 21;
        this.firstArg = uiState;
        this.secondArg = function1;
        this.fourthArg = function12;
        this.thirdArg = function0;
    }

    /**
     * Fixed at case 28 with no index parameter. function0 runs the order-new-card action,
     * function02 the activate-card action, and function1 receives each tapped card through its
     * remembered click.
     */
    public ScreenContentLambda(SuccessState successState, Function0 function0, Function0 function02, Function1 function1) {
        this.caseIndex = 28;
        this.firstArg = successState;
        this.thirdArg = function0;
        this.fourthArg = function02;
        this.secondArg = function1;
    }

    /**
     * The modifier goes first, obj fourth, obj2 second and the Function0 third. Branches such as
     * 1, 5 and 7 read a Modifier2 first and a Function0 from the third slot.
     */
    public ScreenContentLambda(Modifier2 modifier2, Object obj, Object obj2, Function0 function0, int i, int i2) {
        this.caseIndex = i2;
        this.firstArg = modifier2;
        this.fourthArg = obj;
        this.secondArg = obj2;
        this.thirdArg = function0;
    }
}
