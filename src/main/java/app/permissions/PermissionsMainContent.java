/*
 * Composable two-argument callback with three modes, fixed by which constructor runs: mode 0 shows
 * the permissions main screen, mode 1 shows an action screen, and mode 2 lays out the start
 * charging screen. The generic fields source, target, payload and handler hold different types per
 * mode and are cast back in invoke. In mode 2 a StartChargingScreenUiState is read from a
 * StateHolder; once loaded, a full-size box is emitted holding a vertically scrolling column of
 * optional rows and a bottom-aligned action bar.
 */
package app.permissions;

import evvevia.StartChargingComponents;

import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel;

import core.ComposeHelpers;

import foundation.FoundationModifiers;
import foundation.ScrollPosition;

import functions.Function0;
import functions.Function2;

import hint.HintContent;

import hints.HintViews;

import kotlin.jvm.functions.Function1;

import layout.Arrangements;
import layout.BoxLayout;
import layout.BoxScopeImpl;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.FillModifier;
import layout.LayoutModifiers;
import layout.SizeModifiers;
import layout.WindowInsetsValues;

import measure.LayoutMeasurePolicy;

import navigation.NavigationController;

import node.NodeCallback;
import node.NodeFactory;
import node.NodeSetter;
import node.NodeSetters;

import permissionsui.PermissionsScreens;

import pricing.PriceInfo;

import res.DimensionResources;

import runtime.ComposeUtils;
import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import runtime.LocalValuesMap;

import screens.ScreenViews;

import shape.RoundedShape;
import shape.RoundedShapes;

import startcharging.StartChargingEvent;
import startcharging.StartChargingScreenUiState;

import state.StateHolder;

import stdlib.Unit;

import text.StringResources;

import app.legaldocument.AlignmentValue;
import app.legaldocument.Alignments;
import app.legaldocument.EmptyModifier;
import app.legaldocument.ModifierMaterializer;
import app.legaldocument.UiModifier;

public final class PermissionsMainContent implements Function2 {
    /**
     * 0, 1 or 2, set only by the constructors; it selects the branch in invoke, with 2 taking the
     * default branch.
     */
    public final int mode;
    /**
     * NavigationController in mode 0, UiModifier in mode 1, StateHolder in mode 2.
     */
    public final Object source;
    /**
     * Forwarded to the screen in modes 0 and 1; in mode 2 it picks the large or small bottom
     * padding and is also passed to the action bar.
     */
    public final boolean flag;
    /**
     * PermissionsMainScreenViewModel in mode 0, the screen text String in mode 1, the action bar
     * modifier in mode 2.
     */
    public final Object target;
    public final Function0 onPrimary;
    /**
     * Function1 callback in mode 0, Function0 in mode 1, WindowInsetsValues for the top spacer in
     * mode 2.
     */
    public final Object payload;
    public final Function0 onSecondary;
    /**
     * Function0 in modes 0 and 1, StartChargingEvent handler in mode 2.
     */
    public final Object handler;

    /**
     * Mode 0 constructor. changedFlags is accepted but not stored; invoke derives its own flags
     * instead.
     */
    public PermissionsMainContent(NavigationController source, boolean flag, PermissionsMainScreenViewModel target,
            Function0 onPrimary, Function1 payload, Function0 onSecondary, Function0 handler, int changedFlags) {
        mode = 0;
        this.source = source;
        this.flag = flag;
        this.target = target;
        this.onPrimary = onPrimary;
        this.payload = payload;
        this.onSecondary = onSecondary;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0:
                {
                    // These casts rely on the mode 0 constructor having filled the fields; a field
                    // of another type throws ClassCastException.
                    NavigationController navController = (NavigationController) source;
                    PermissionsMainScreenViewModel viewModel = (PermissionsMainScreenViewModel) target;
                    Function1 callback = (Function1) payload;
                    Function0 handlerAction = (Function0) handler;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    // Flags are derived from the constant 1, not from the incoming Integer, whose
                    // value is ignored.
                    int updatedFlags = ComposeUtils.updateChangedFlags(1);
                    PermissionsScreens.PermissionsMainScreen(navController, this.flag, viewModel, this.onPrimary, callback,
                            onSecondary, handlerAction, composer, updatedFlags);
                    break;
                }
            case 1:
                {
                    // Mode 1 casts match the parameter types of the mode 1 constructor, which
                    // keeps handler and payload in the same order ActionScreen takes them.
                    UiModifier modifier = (UiModifier) source;
                    String text = (String) target;
                    Function0 handlerAction = (Function0) handler;
                    Function0 payloadAction = (Function0) payload;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    int updatedFlags = ComposeUtils.updateChangedFlags(1);
                    ScreenViews.ActionScreen(modifier, this.flag, text, this.onPrimary, onSecondary, handlerAction,
                            payloadAction, composer, updatedFlags);
                    break;
                }
            default:
                {
                    // Mode 2 casts, matching the seven-argument constructor.
                    StateHolder stateHolder = (StateHolder) source;
                    UiModifier modifier = (UiModifier) target;
                    StartChargingEvent onEvent = (StartChargingEvent) handler;
                    WindowInsetsValues insets = (WindowInsetsValues) payload;
                    Composer composer = (Composer) o1;
                    // The low two bits of the changed value decide skipping: 6 (binary 110) has
                    // low bits 2, so changed is false and applied is 0; 7 has low bits 3, so
                    // changed is true and applied is 1.
                    int intValue = (Integer) o2;
                    boolean changed = (intValue & 3) != 2;
                    int applied = intValue & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    // When shouldExecute returns false, nothing is emitted and skipToGroupEnd is
                    // called instead.
                    if (impl.shouldExecute(applied, changed)) {
                        // The state is read once per execution; every row below uses this uiState
                        // snapshot.
                        StartChargingScreenUiState uiState = (StartChargingScreenUiState) stateHolder.value;
                        boolean isLoaded = uiState.isLoaded;
                        String infoText = uiState.infoText;
                        PriceInfo tariff = uiState.tariff;
                        // Each branch opens a replace group with its own key and closes it, so the
                        // loaded and not-loaded cases occupy different groups; nothing is drawn
                        // until isLoaded is true.
                        if (isLoaded) {
                            impl.startReplaceGroup(1885096977);
                            FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
                            // Outer box fills the maximum size and aligns its children top-start.
                            LayoutMeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.TOP_START, false);
                            int hashCode = Long.hashCode(impl.compoundKeyHash);
                            LocalValuesMap localValues = impl.currentLocalValues();
                            UiModifier boxModifier = ModifierMaterializer.materialize(impl, fillMaxSize);
                            NodeFactory constructor = NodeSetters.CONSTRUCTOR;
                            // On insertion a new node is created with the shared constructor;
                            // otherwise the existing node is reused. The column below follows the
                            // same pattern.
                            impl.startReusableNode();
                            if (impl.inserting) {
                                impl.createNode(constructor);
                            } else {
                                impl.useNode();
                            }
                            // Measure policy, local values, key hash and modifier are applied to
                            // the node in this order, with the deferred callback run between the
                            // key hash and the modifier.
                            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
                            ComposeUtils.applyUpdate(impl, boxPolicy, setMeasurePolicy);
                            NodeSetter setLocalValues = NodeSetters.SET_LOCAL_VALUES;
                            ComposeUtils.applyUpdate(impl, localValues, setLocalValues);
                            Integer keyHash = hashCode;
                            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                            ComposeUtils.updateKeyHash(impl, keyHash, setKeyHash);
                            NodeCallback applyDeferred = NodeSetters.APPLY_DEFERRED;
                            ComposeUtils.runNodeCallback(impl, applyDeferred);
                            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                            ComposeUtils.applyUpdate(impl, boxModifier, setModifier);
                            ScrollPosition scrollPosition = FoundationModifiers.rememberScrollPosition(impl);
                            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                            // The column's modifier is a vertical scroll driven by the scroll
                            // position obtained just above.
                            UiModifier scrollModifier = FoundationModifiers.verticalScroll(emptyModifier, scrollPosition);
                            // The column is arranged from the top and start-aligned;
                            // setKeyHashAndApply receives the same key hash setter and deferred
                            // callback that the box used as two separate calls.
                            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, Alignments.START, impl, 0);
                            int columnHashCode = Long.hashCode(impl.compoundKeyHash);
                            LocalValuesMap columnLocalValues = impl.currentLocalValues();
                            UiModifier columnModifier = ModifierMaterializer.materialize(impl, scrollModifier);
                            impl.startReusableNode();
                            if (impl.inserting) {
                                impl.createNode(constructor);
                            } else {
                                impl.useNode();
                            }
                            ComposeUtils.applyUpdate(impl, columnPolicy, setMeasurePolicy);
                            ComposeUtils.applyUpdate(impl, columnLocalValues, setLocalValues);
                            ComposeHelpers.setKeyHashAndApply(columnHashCode, impl, setKeyHash, impl, applyDeferred);
                            ComposeUtils.applyUpdate(impl, columnModifier, setModifier);
                            // A spacer whose height comes from the insets in payload comes first
                            // in the column.
                            LayoutModifiers.spacer(impl, LayoutModifiers.windowInsetsHeight(emptyModifier, insets));
                            String title = uiState.title;
                            // Title, price row and info row are each drawn only when their value
                            // is non-null. A null value still opens and closes an empty group,
                            // under a key one less than the drawn case.
                            if (title == null) {
                                impl.startReplaceGroup(504559277);
                                impl.endGroup(false);
                            } else {
                                impl.startReplaceGroup(504559278);
                                StartChargingComponents.headline(6, impl, title, FoundationModifiers.focusable(emptyModifier, true, null));
                                impl.endGroup(false);
                            }
                            if (tariff == null) {
                                impl.startReplaceGroup(504801697);
                                impl.endGroup(false);
                            } else {
                                impl.startReplaceGroup(504801698);
                                // The price row shows the tariff's primaryText and secondaryText
                                // and is made focusable.
                                StartChargingComponents.priceRow(FoundationModifiers.focusable(emptyModifier, true, null),
                                        tariff.primaryText, tariff.secondaryText, impl, 6);
                                impl.endGroup(false);
                            }
                            // The separator is drawn unconditionally, between the price row and
                            // the info row.
                            StartChargingComponents.separator(impl, 0);
                            if (infoText == null) {
                                impl.startReplaceGroup(505173015);
                                impl.endGroup(false);
                            } else {
                                impl.startReplaceGroup(505173016);
                                // infoDetails is passed as is, without a null check of its own.
                                StartChargingComponents.infoRow(FoundationModifiers.focusable(emptyModifier, true, null), infoText,
                                        uiState.infoDetails, impl, 6);
                                impl.endGroup(false);
                            }
                            // An AC station adds a hint card with the AC station description,
                            // rounded by the hint card corner radius dimension and padded by the
                            // medium margin. Otherwise an empty group with a different key is
                            // emitted.
                            if (uiState.isAcStation) {
                                impl.startReplaceGroup(505546783);
                                RoundedShape shape = RoundedShapes.roundedCorner(
                                        DimensionResources.dimension(impl, R.dimen.hint_view_card_corner_radius_));
                                HintViews.hintCard(LayoutModifiers.padding(FoundationModifiers.focusable(emptyModifier, true, null),
                                        DimensionResources.dimension(impl, R.dimen.margin_medium)),
                                        new HintContent(StringResources.string(impl, R.string.start_charging_ac_station_description), null),
                                        0L, null, shape, null, impl, 0, 44);
                                impl.endGroup(false);
                            } else {
                                impl.startReplaceGroup(506127072);
                                impl.endGroup(false);
                            }
                            // flag selects the bottom spacer height, the large padding dimension
                            // when true and the small one when false, and the same value goes to
                            // the action bar.
                            boolean largePadding = this.flag;
                            LayoutModifiers.spacer(impl,
                                    LayoutModifiers.paddingWithDefaults(emptyModifier, 0.0F, 0.0F, 0.0F,
                                    DimensionResources.dimension(impl,
                                    largePadding ? R.dimen.start_charging_bottom_padding_large
                                    : R.dimen.start_charging_bottom_padding_small), 7));
                            // This first endGroup(true) closes the column node, so the action bar
                            // that follows is emitted as a child of the box, over the scrolling
                            // column.
                            impl.endGroup(true);
                            AlignmentValue bottomAlignment = Alignments.BOTTOM_CENTER;
                            // The action bar's modifier, taken from target, is aligned
                            // bottom-center within the box, and it receives the whole uiState and
                            // the event handler.
                            StartChargingComponents.actionBar(BoxScopeImpl.INSTANCE.align(modifier, bottomAlignment), uiState,
                                    onEvent, this.onPrimary, onSecondary, largePadding, impl, 64);
                            // Closes the box node; the endGroup(false) that follows closes the
                            // replace group opened for the loaded case.
                            impl.endGroup(true);
                            impl.endGroup(false);
                        } else {
                            impl.startReplaceGroup(1887624407);
                            impl.endGroup(false);
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
        // Reached by modes 0 and 1 after their break.
        return Unit.INSTANCE;
    }

    /**
     * Mode 2 constructor for the start charging layout; it stores no changed flags.
     */
    public PermissionsMainContent(StateHolder source, UiModifier target, StartChargingEvent handler, Function0 onPrimary,
            Function0 onSecondary, boolean flag, WindowInsetsValues payload) {
        mode = 2;
        this.source = source;
        this.target = target;
        this.handler = handler;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.flag = flag;
        this.payload = payload;
    }

    /**
     * Mode 1 constructor. As in mode 0, changedFlags is not kept.
     */
    public PermissionsMainContent(UiModifier source, boolean flag, String target, Function0 onPrimary, Function0 onSecondary,
            Function0 handler, Function0 payload, int changedFlags) {
        mode = 1;
        this.source = source;
        this.flag = flag;
        this.target = target;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.handler = handler;
        this.payload = payload;
    }
}
