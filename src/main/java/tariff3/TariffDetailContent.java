/*
 * Composable body of the tariff detail screen. It emits a full-size box node and lays out, inside
 * it, the tariff detail screen plus a message host fed by an event bus. On each run it remembers a
 * deferred selection action and runs it as a side effect, and gives the tariff detail id to the
 * current back stack entry's saved state handle. It also passes the image request, nav controller,
 * fragment manager and base fragment to an outside routine before drawing the screen. When the
 * changed flags allow skipping, the whole body is skipped.
 */
package tariff3;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.d0_2;

import app.charging6.ZalriRelScreenKt;
import app.charging6.ChargingScreensKt;
import app.core.MixedComponent;
import app.coroutines2.ComposeEffects;
import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import app.coroutines2.CompositionContext;
import app.coroutines4.NoticeEvents;
import app.coroutines5.ClickableKt;
import app.dispatch3.NavBackStackEntry;
import app.dispatch3.NavController;
import app.events3.EventBus;
import app.layout2.ColumnScope;
import app.layout2.CompositionLocalResolver;
import app.layout2.LocalsResolver;
import app.layout2.SizeKt;
import app.navigation.compose.DeferredAction;
import app.ui.ComposeStateHolder;
import app.ui5.BaseFragment;

import functions.Function0;
import functions.Function2;

import graphics.Color2;
import graphics.ColorUtils;

import kotlin.jvm.functions.Function1;

import lifecycle.LifecycleLocals;

import measure.MeasurePolicy;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import predicate.util.Alignment;
import predicate.util.ComposedModifier;
import predicate.util.HorizontalAlignment;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

import stdlib.Unit;

import tariff4.TariffManagementContext;

import tariffscreens.ComposeScreens;

public final class TariffDetailContent implements Function2 {
    public final Function1 onSelect;
    public final NavController state;
    public final String tariffDetailId;
    public final MixedComponent imageRequest;
    public final n0_2 fragmentManager;
    public final BaseFragment imageConfig;
    public final NoticeEvents analytics;
    public final boolean showHeader;
    public final TariffManagementContext stateHolder;
    public final boolean isEnabled;
    public final Function1 onRetry;
    public final EventBus navigator;

    public TariffDetailContent(Function1 onSelect, NavController state, String tariffDetailId, MixedComponent imageRequest, n0_2 fragmentManager, BaseFragment imageConfig, NoticeEvents analytics, boolean showHeader, TariffManagementContext stateHolder, boolean isEnabled, Function1 onRetry, EventBus navigator) {
        this.onSelect = onSelect;
        this.state = state;
        this.tariffDetailId = tariffDetailId;
        this.imageRequest = imageRequest;
        this.fragmentManager = fragmentManager;
        this.imageConfig = imageConfig;
        this.analytics = analytics;
        this.showHeader = showHeader;
        this.stateHolder = stateHolder;
        this.isEnabled = isEnabled;
        this.onRetry = onRetry;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Traced values: changed 2 gives shouldRun false and forceFlag 0, letting shouldExecute
        // skip the body. Changed 3 gives shouldRun true and forceFlag 1.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 boxModifier = ClickableKt.background(LocalsResolver.fillMaxSize(modifierCompanion), Color2.DEFAULT, ColorUtils.DEFAULT_SHAPE);
            MeasurePolicy measurePolicy = CompositionLocalResolver.boxMeasurePolicy(Alignment.DEFAULT, false);
            // The key hash, locals and materialized modifier are captured before the node starts,
            // then written into it by the setters below.
            int currentCompositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier2 materializedModifier = ComposedModifier.materialize(composerImpl, boxModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.CONSTRUCTOR;
            composerImpl.startReusableNode();
            // A new node is created only while inserting. On recomposition the existing node is
            // reused, and the setters below update it.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            ComposerKt.set(composerImpl, currentCompositionLocalMap, ComposeNodeSetters.SET_LOCALS);
            ComposerKt.setCompositeKeyHash(composerImpl, currentCompositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            ComposerKt.apply(composerImpl, ComposeNodeSetters.APPLY);
            ComposerKt.set(composerImpl, materializedModifier, ComposeNodeSetters.SET_MODIFIER);

            // Remembered action, recreated when the callback or the controller changes.
            Function1 onSelect = this.onSelect;
            // The empty sentinel means nothing is remembered yet, as on first composition, so the
            // action is built then too.
            boolean onSelectChanged = composerImpl.changed(onSelect);
            NavController state = this.state;
            boolean inputsChanged = onSelectChanged | composerImpl.changedInstance(state);
            Object rememberedAction = composerImpl.rememberedValue();
            ComposerEmpty empty = ComposerEmpty2.EMPTY;
            if (inputsChanged || rememberedAction == empty) {
                rememberedAction = new DeferredAction(1, onSelect, state);
                composerImpl.updateRememberedValue(rememberedAction);
            }
            // The remembered action runs as a side effect after composition applies, not during
            // this body.
            ComposeEffects.sideEffect((Function0) rememberedAction, composerImpl);

            // Skipped when there is no current back stack entry or the entry has no saved state
            // handle. Otherwise the handle is given the tariff detail id under the
            // tariff_detail_id key on every run of this body.
            NavBackStackEntry entry = state.impl.currentBackStackEntry();
            String tariffDetailId = this.tariffDetailId;
            if (entry != null) {
                c1_2 savedStateHandle = entry.savedStateHandle();
                if (savedStateHandle != null) {
                    savedStateHandle.b("tariff_detail_id").j(tariffDetailId);
                }
            }

            MixedComponent imageRequest = this.imageRequest;
            n0_2 fragmentManager = this.fragmentManager;
            // Runs before the screen with zero changed and default flags. It receives the same
            // image request, controller and fragment manager that the screen gets.
            com.bumptech.glide.d_2.j(imageRequest, state, fragmentManager, this.imageConfig, composerImpl, 0, 0);
            ComposeScreens.tariffDetailScreen(fragmentManager, state, imageRequest, this.analytics, this.showHeader, this.stateHolder, tariffDetailId, this.isEnabled, this.onRetry, composerImpl, 0);

            // Remembered once with no keys, so the same message state survives every recomposition
            // of this body.
            Object rememberedHolder = composerImpl.rememberedValue();
            if (rememberedHolder == empty) {
                rememberedHolder = new ComposeStateHolder();
                composerImpl.updateRememberedValue(rememberedHolder);
            }
            ComposeStateHolder messageState = (ComposeStateHolder) rememberedHolder;
            // The lifecycle owner comes from the composition local, so event collection follows
            // whatever owner encloses this composition.
            d0_2 lifecycleOwner = (d0_2) composerImpl.consume(LifecycleLocals.OWNER);
            ZalriRelScreenKt.collectEvents(messageState, this.navigator, lifecycleOwner, composerImpl, 6);
            HorizontalAlignment horizontalAlignment = Alignment.HORIZONTAL;
            // The message host fills the width and is aligned horizontally through the column
            // scope. It is placed after the detail screen in the same box.
            ChargingScreensKt.messageHost(SizeKt.fillMaxWidth(ColumnScope.INSTANCE.align(modifierCompanion, horizontalAlignment), 1.0F), messageState, composerImpl, 48);
            // Closes the box node opened above; the skip path instead jumps to the group's end
            // without emitting anything.
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
