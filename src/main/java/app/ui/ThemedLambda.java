/*
 * Captures the arguments of one of nine composables and replays the call when invoked with a
 * Composer and an Integer. The constructor chosen decides which of first through fifth, flag and
 * changed each argument lands in. Kind picks the target composable and the casts applied in
 * invoke. The generic constructors take kind from the caller, while the typed ones fix it at 1, 2,
 * 7 or 8. Each path forces bit 1 into changed through updateChangedFlags and returns Unit.
 */
package app.ui;

import app.advantage.AdvantageTariffState;
import app.charge.ui.SettingsContent;
import app.chargingstation.ui.AppUtils;
import app.collection.CollectionUtils;
import app.compose.ComposableLambda;
import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.coroutines2.MutableValueHolder;
import app.coroutines3.ScreenComposables;
import app.functions.ComposeFunction3;
import app.functions.Function0;
import app.functions.Function2;
import app.item.ColorSchemeFactory;
import app.item.ItemState;
import app.lang.Action;
import app.lang.Unit;
import app.permission.PermissionSettingsScreens;
import app.source.SourceReader;
import app.station.ui.StationUiState;
import app.tariff.Tariff;
import app.ui.screens.MobileScreensKt;
import app.ui4.SharedFlowHolder;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import predicate.util.Modifier2;

public final class ThemedLambda implements Function2 {
    /**
     * Values 0 to 7 pick a named case; any other value, including 8, falls to TariffCard.
     */
    public final int kind;
    /**
     * The slot fields carry no fixed meaning: each kind reads them with its own casts, so a slot
     * holding the wrong type only fails with ClassCastException at invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    public final Object fifth;
    public final int changed;

    /**
     * Takes kind from the caller; the Action values land in third and fourth, so kind must be one
     * whose casts in invoke accept them.
     */
    public ThemedLambda(Modifier2 modifier, Object first, boolean flag, Object second, Action third, Action fourth, int flags, int kind) {
        this.kind = kind;
        this.fifth = modifier;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = flags;
    }

    /**
     * Same slot layout as the first constructor but with an Object third and a Function1 fourth;
     * kind is again supplied by the caller.
     */
    public ThemedLambda(Object fifth, Object first, Object second, boolean flag, Object third, Function1 fourth, int flags, int kind) {
        this.kind = kind;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.changed = flags;
    }

    /**
     * Fixes kind 1; navIcon goes to third and tokenMarker to second, matching the order
     * renderWidget reads them in invoke.
     */
    public ThemedLambda(SourceReader reader, ComposableLambda navIcon, ColorTokenMarker tokenMarker, Modifier2 modifier, boolean animateTint, ComposableLambda actions, int flags) {
        this.kind = 1;
        this.first = reader;
        this.second = tokenMarker;
        this.third = navIcon;
        this.fifth = modifier;
        this.flag = animateTint;
        this.fourth = actions;
        this.changed = flags;
    }

    /**
     * Fixes kind 2; reader is stored in fifth because invoke reads fifth for the first argument of
     * renderSettings.
     */
    public ThemedLambda(SourceReader reader, ColorTokenMarker tokenMarker, CoroutineScope scope, boolean dialogVisible, MutableValueHolder stateHolder, ComposableLambda navIcon, int flags) {
        this.kind = 2;
        this.fifth = reader;
        this.first = tokenMarker;
        this.second = scope;
        this.flag = dialogVisible;
        this.fourth = stateHolder;
        this.third = navIcon;
        this.changed = flags;
    }

    /**
     * Fixes kind 7; renderItem takes the modifier first, so markTail goes to fifth and labelKey to
     * first.
     */
    public ThemedLambda(String labelKey, boolean selected, ItemState chipState, Modifier2 markTail, ComposeFunction3 onClick, Function0 trailingIcon, int flags) {
        this.kind = 7;
        this.first = labelKey;
        this.flag = selected;
        this.second = chipState;
        this.fifth = markTail;
        this.third = onClick;
        this.fourth = trailingIcon;
        this.changed = flags;
    }

    /**
     * Fixes kind 8, the default branch, storing values in TariffCard's argument order: tariff in
     * first, name in second, chargeLabel in third, selected in flag, action in fourth and modifier
     * in fifth.
     */
    public ThemedLambda(Tariff tariff, String name, String chargeLabel, boolean selected, String action, Modifier2 modifier, int flags) {
        this.kind = 8;
        this.first = tariff;
        this.second = name;
        this.third = chargeLabel;
        this.flag = selected;
        this.fourth = action;
        this.fifth = modifier;
        this.changed = flags;
    }

    @Override
    public final Object invoke(Object composer, Object integerValue) {
        // kind selects the composable that is called again with the captured arguments
        switch (this.kind) {
            // Each case unboxes the Integer argument without using it, so a non-Integer throws
            // before the composable runs.
            case 0:
                ((Integer) integerValue).intValue();
                // Every branch ORs 1 into changed before updateChangedFlags in the same way, so
                // all targets get the same flag treatment.
                SliderKt.renderSlider((Modifier2) this.fifth, (SliderState) this.first, this.flag, (SharedFlowHolder) this.second, (ComposableLambda) this.third, (ComposableLambda) this.fourth, (Composer) composer, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                ((Integer) integerValue).intValue();
                WidgetComposables.renderWidget((SourceReader) this.first, (ComposableLambda) this.third, (ColorTokenMarker) this.second, (Modifier2) this.fifth, this.flag, (ComposableLambda) this.fourth, (Composer) composer, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 2:
                ((Integer) integerValue).intValue();
                SettingsContent.renderSettings((SourceReader) this.fifth, (ColorTokenMarker) this.first, (CoroutineScope) this.second, this.flag, (MutableValueHolder) this.fourth, (ComposableLambda) this.third, (Composer) composer, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 3:
                ((Integer) integerValue).intValue();
                // renderSwitchSetting takes the flags and composer first, then the three strings,
                // the callback, the modifier and the flag, unlike the other targets.
                PermissionSettingsScreens.renderSwitchSetting(ComposerKt.updateChangedFlags(this.changed | 1), (Composer) composer, (String) this.first, (String) this.second, (String) this.third, (Function1) this.fourth, (Modifier2) this.fifth, this.flag);
                break;
            case 4:
                ((Integer) integerValue).intValue();
                ScreenComposables.AdvantageTariffContent((Modifier2) this.fifth, (AdvantageTariffState) this.first, this.flag, (Function1) this.second, (Function0) this.third, (Function0) this.fourth, (Composer) composer, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 5:
                ((Integer) integerValue).intValue();
                CollectionUtils.renderStation((StationUiState) this.fifth, (Function1) this.first, (Function0) this.second, this.flag, (Function1) this.third, (Function1) this.fourth, (Composer) composer, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 6:
                ((Integer) integerValue).intValue();
                MobileScreensKt.SearchResultsList((Modifier2) this.fifth, (List) this.first, (String) this.second, this.flag, (Function1) this.third, (Function1) this.fourth, (Composer) composer, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            case 7:
                ((Integer) integerValue).intValue();
                ColorSchemeFactory.renderItem((Modifier2) this.fifth, (String) this.first, this.flag, (ItemState) this.second, (ComposeFunction3) this.third, (Function0) this.fourth, (Composer) composer, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
            // Reached by kind 8 from the typed constructor and by any value outside 0 to 7.
            default:
                ((Integer) integerValue).intValue();
                AppUtils.TariffCard((Tariff) this.first, (String) this.second, (String) this.third, this.flag, (String) this.fourth, (Modifier2) this.fifth, (Composer) composer, ComposerKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
