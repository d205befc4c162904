/*
 * Bundles the arguments for one of three composable calls and makes that call when invoked with a
 * composer, returning Unit. The enabled field is set only by the constructor chosen and selects
 * the branch. Branch 0 renders TariffContent.content, branch 1 renders
 * ComposeScreens.OrderFlowSheet, and branch 2 renders ChargeFilterList after reading theme colors.
 * Most fields are typed Object and hold different types per branch, so each constructor's
 * assignments must match the casts in the matching branch of invoke.
 */
package app.ui;

import androidx.fragment.app.n0_2;
import app.chargemap.filter.ChargeMapFilterComposablesKt;
import app.core.MixedComponent;
import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import app.coroutines5.LayoutModifier;
import app.dispatch3.NavController;
import app.events3.EventBus;
import app.navstate.TextStyle;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.storage.IconButtonWithDotConfig;
import tariff4.TariffManagementContext;
import app.theme.AppThemeKt;
import app.ui.composables.IndexSelectionAction;
import graphics.ViewModelHolder;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambda.ComposableLambda;
import predicate.util.Modifier2;
import screens.ComposeScreens;

public final class ContentWrapper2 implements Function2 {
    /**
     * A branch selector despite its name, fixed per constructor to 0, 1 or 2; it does not enable
     * or disable anything.
     */
    public final int enabled;
    public final Object subject;
    public final Object content;
    public final Object modifier;
    public final Object style;
    /**
     * Branches 0 and 1 pass this value straight through; in branch 2 it decides whether the filter
     * list is emitted at all.
     */
    public final boolean shown;
    public final Object state;
    public final Object items;
    public final boolean checked;
    public final Object callback;

    /**
     * Sets up branch 1: the OrderFlowSheet arguments, with the String stored in items and the
     * Function1 stored in callback.
     */
    public ContentWrapper2(n0_2 host, NavController navController, MixedComponent mixedComponent, EventBus eventBus, boolean shown, TariffManagementContext tariffManagementContext, String itemList, boolean checked, Function1 callback, int flags) {
        this.enabled = 1;
        this.subject = host;
        this.content = navController;
        this.modifier = mixedComponent;
        this.style = eventBus;
        this.shown = shown;
        this.state = tariffManagementContext;
        this.items = itemList;
        this.checked = checked;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.enabled) {
            case 0:
                IndexSelectionAction dropDownSelection = (IndexSelectionAction) this.subject;
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                Modifier2 text = (Modifier2) this.modifier;
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.style;
                ItemState item = (ItemState) this.state;
                ItemsState itemsState = (ItemsState) this.items;
                LayoutModifier actions = (LayoutModifier) this.callback;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Branch 0 passes a fixed flag value instead of flags from the caller, so the
                // callee receives the same flags on every call.
                int iChangedFlags = ComposerKt.changedFlags(385);
                TariffContent.content(this.shown, dropDownSelection, composableLambda, text, this.checked, viewModelHolder, item, itemsState, actions, composer, iChangedFlags);
                break;
            case 1:
                n0_2 onBackClick = (n0_2) this.subject;
                NavController navController = (NavController) this.content;
                MixedComponent title = (MixedComponent) this.modifier;
                EventBus viewModelConfig = (EventBus) this.style;
                TariffManagementContext tariffState = (TariffManagementContext) this.state;
                String itemList = (String) this.items;
                Function1 function1 = (Function1) this.callback;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iChangedFlags2 = ComposerKt.changedFlags(1);
                ComposeScreens.OrderFlowSheet(onBackClick, navController, title, viewModelConfig, this.shown, tariffState, itemList, this.checked, function1, composer2, iChangedFlags2);
                break;
            default:
                // Branch 2 is the only branch that checks its own flags. shouldExecute receives
                // bit 0 of the int and whether its low two bits differ from 2, and the whole group
                // is skipped when it returns false. For example, an int of 2 gives (2 & 3) == 2,
                // so the second argument is false.
                Modifier2 filterModifier = (Modifier2) this.modifier;
                String headline = (String) this.subject;
                String subline = (String) this.content;
                TextStyle textStyle = (TextStyle) this.style;
                IconButtonWithDotConfig iconButtonWithDotConfig = (IconButtonWithDotConfig) this.state;
                List list = (List) this.items;
                Function2 function2 = (Function2) this.callback;
                Composer composer3 = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer3;
                if (composerImpl.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // Each outcome opens and closes its own group with a distinct key, so the
                    // composer sees a group in both cases; the group is empty when shown is false.
                    if (this.shown) {
                        composerImpl.startGroup(873754693);
                        // The theme value comes from a composition local and may be null. Each
                        // step has a null check, so a missing theme or a missing sub-palette gives
                        // a null surface color instead of an exception.
                        ThemeColors themeColors = (ThemeColors) composerImpl.consume(AppThemeKt.DimensionsLocal);
                        ButtonColors button = themeColors != null ? themeColors.getButtonColors() : null;
                        Integer buttonSurface = button != null ? button.getSurface() : null;
                        // Read a second time to get the palette surface; both reads consume the
                        // same local.
                        ThemeColors themeColors2 = (ThemeColors) composerImpl.consume(AppThemeKt.DimensionsLocal);
                        ColorPalette palette = themeColors2 != null ? themeColors2.getPaletteColors() : null;
                        Integer paletteSurface = palette != null ? palette.getSurface() : null;
                        ChargeMapFilterComposablesKt.ChargeFilterList(filterModifier, headline, subline, textStyle, buttonSurface, paletteSurface, this.checked, iconButtonWithDotConfig, list, function2, composerImpl, 0);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startGroup(874378382);
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipCurrentGroup();
                }
                // Returns directly from here; branches 0 and 1 break and reach the shared return
                // below, which gives the same Unit result.
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets up branch 0; the ViewModelHolder goes into style and the LayoutModifier into callback,
     * matching the casts in invoke.
     */
    public ContentWrapper2(boolean shown, IndexSelectionAction indexSelectionAction, ComposableLambda composableLambda, Modifier2 modifier2, boolean checked, ViewModelHolder viewModelHolder, ItemState itemState, ItemsState itemsState, LayoutModifier layoutModifier, int flags) {
        this.enabled = 0;
        this.shown = shown;
        this.subject = indexSelectionAction;
        this.content = composableLambda;
        this.modifier = modifier2;
        this.checked = checked;
        this.style = viewModelHolder;
        this.state = itemState;
        this.items = itemsState;
        this.callback = layoutModifier;
    }

    /**
     * Sets up branch 2. The headline and subline are kept in subject and content, and modifier
     * holds the Modifier2 passed as the filter list's first argument.
     */
    public ContentWrapper2(boolean shown, Modifier2 modifier2, String headline, String subline, TextStyle textStyle, boolean checked, IconButtonWithDotConfig iconButtonWithDotConfig, List list, Function2 function2) {
        this.enabled = 2;
        this.shown = shown;
        this.modifier = modifier2;
        this.subject = headline;
        this.content = subline;
        this.style = textStyle;
        this.checked = checked;
        this.state = iconButtonWithDotConfig;
        this.items = list;
        this.callback = function2;
    }
}
