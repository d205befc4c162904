/*
 * Composable callback shared by seven UI pieces, with the variant choosing what to draw. The
 * choices are a birth date picker, the street selection content, marker sheet actions, marker card
 * actions, an option group section, an option row, or, by default, the dropdown icon of the city
 * address field. The three Object fields hold different types per variant and are cast in invoke,
 * so each construction must pair a variant with arguments of matching types or the casts throw
 * ClassCastException. Variants 0 to 5 use updateChangedFlags(1), while the default branch reads
 * the incoming flags itself and can skip its work.
 */
package profileform;

import app.address.ui.CityUiState;

import addressinput.CityFieldClickAction;

import app.chargingstation.ui.ChargingStationUiKt;

import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.StreetSelectionViewModel;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import composition.ComposerSlots;
import app.coroutines2.MutableValueHolder;

import core.UnitResult;

import shared.EvUiKt;

import focus.FocusHandle;

import functions.NoArgFunction;
import functions.TwoArgFunction;

import gestures.ClickModifiers;

import graphics.VectorIcon;

import java.util.Date;

import kotlin.jvm.functions.Function1;

import locals.ThemeLocals;

import mapcomponents.MarkerCards;
import mapcomponents.MarkerSheets;

import mapitems.MarkerCardState;
import mapitems.MarkerSheetState;

import material.IconViews;

import modifiers.ComposeUtils;

import options.OptionRows;

import selection.OptionGroup;
import selection.OptionItem;

import sharedcomponents.SharedComponents;

import streets.StreetSelectionArgs;

import streetui.StreetSelectionScreens;

import app.theme.AppTheme;
import app.session2.ThemeColors;

import app.legaldocument.Modifier;
import predicate.util.ModifierCompanion;

public final class StreetSelectionAction implements TwoArgFunction {
    /**
     * Set by the last constructor argument, except in the CityUiState constructor, which fixes it
     * at 6; because 6 has no case, that lands in the default branch.
     */
    public final int variant;
    /**
     * Depending on the variant, holds the date-selected function, street selection args, sheet or
     * card state, option group, selection function, or expanded holder.
     */
    public final Object cancel;
    public final Object subject;
    /**
     * Holds the dismiss, back or click callback for variants 0 to 5, and the focus handle for the
     * default branch.
     */
    public final Object launcher;

    public StreetSelectionAction(CityUiState cityUiState, FocusHandle focusHandle, MutableValueHolder expanded) {
        this.variant = 6;
        this.subject = cityUiState;
        this.launcher = focusHandle;
        this.cancel = expanded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Date date = (Date) this.subject;
                NoArgFunction onDismiss = (NoArgFunction) this.launcher;
                Function1 onDateSelected = (Function1) this.cancel;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ChargingStationUiKt.BirthDatePicker(date, onDismiss, onDateSelected, composer, ComposerKt.updateChangedFlags(1));
                break;
            }
            case 1: {
                StreetSelectionViewModel viewModel = (StreetSelectionViewModel) this.subject;
                StreetSelectionArgs args = (StreetSelectionArgs) this.cancel;
                NoArgFunction onBack = (NoArgFunction) this.launcher;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                StreetSelectionScreens.StreetSelectionContent(viewModel, args, onBack, composer, ComposerKt.updateChangedFlags(1));
                break;
            }
            case 2: {
                Modifier modifier = (Modifier) this.subject;
                NoArgFunction onClick = (NoArgFunction) this.launcher;
                MarkerSheetState sheetState = (MarkerSheetState) this.cancel;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                MarkerSheets.MarkerSheetActions(modifier, onClick, sheetState, composer, ComposerKt.updateChangedFlags(1));
                break;
            }
            case 3: {
                Modifier modifier = (Modifier) this.subject;
                MarkerCardState cardState = (MarkerCardState) this.cancel;
                NoArgFunction onClick = (NoArgFunction) this.launcher;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                MarkerCards.MarkerCardActions(modifier, cardState, onClick, composer, ComposerKt.updateChangedFlags(1));
                break;
            }
            case 4: {
                Modifier modifier = (Modifier) this.subject;
                OptionGroup optionGroup = (OptionGroup) this.cancel;
                NoArgFunction onClick = (NoArgFunction) this.launcher;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                EvUiKt.OptionGroupSection(modifier, optionGroup, onClick, composer, ComposerKt.updateChangedFlags(1));
                break;
            }
            case 5: {
                OptionItem optionItem = (OptionItem) this.subject;
                Function1 onSelect = (Function1) this.cancel;
                NoArgFunction onClick = (NoArgFunction) this.launcher;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                OptionRows.OptionItemRow(optionItem, onSelect, onClick, composer, ComposerKt.updateChangedFlags(1));
                break;
            }
            default: {
                CityUiState cityUiState = (CityUiState) this.subject;
                FocusHandle focusHandle = (FocusHandle) this.launcher;
                MutableValueHolder expanded = (MutableValueHolder) this.cancel;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Worked example: changed 2 gives 2 & 3 = 2, so shouldRender is false and skipBit
                // is 0, which lets shouldExecute decide to skip; changed 0 or 3 gives a true
                // shouldRender.
                boolean shouldRender = (changed & 3) != 2;
                int skipBit = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipBit, shouldRender)) {
                    // The dropdown icon is only shown when there is more than one city to pick from.
                    if (cityUiState.cities.size() > 1) {
                        // The two branches open replace groups with their own keys and each closes
                        // its group, which keeps their contents apart.
                        composerImpl.startReplaceGroup(-763780242);
                        // Tags the modifier with the city input field identifier before it is made
                        // clickable.
                        Modifier taggedModifier = ComposeUtils.tagged(ModifierCompanion.INSTANCE, "address_data.input_field.city", composerImpl);
                        boolean focusChanged = composerImpl.changed(focusHandle);
                        Object remembered = composerImpl.rememberedValue();
                        // The click action is built once and reused from the remembered slot. It
                        // is rebuilt only when focusHandle differs from the previous composition
                        // or nothing has been stored yet.
                        if (focusChanged || remembered == ComposerSlots.EMPTY) {
                            remembered = new CityFieldClickAction(focusHandle, expanded, 0);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        NoArgFunction onClick = (NoArgFunction) remembered;
                        Integer iconColor = null;
                        Modifier clickableModifier = ClickModifiers.clickable(taggedModifier, false, null, onClick, 15);
                        VectorIcon icon = SharedComponents.expandIcon();
                        // The icon color stays null when no theme is provided or the theme has no
                        // colors, and that null is what colorOf receives.
                        AppTheme appTheme = (AppTheme) composerImpl.consume(ThemeLocals.LocalAppTheme);
                        if (appTheme != null) {
                            ThemeColors colors = appTheme.getColors();
                            if (colors != null) {
                                iconColor = colors.getIconColor();
                            }
                        }
                        IconViews.Icon(icon, null, clickableModifier, ComposeUtils.colorOf(iconColor), composerImpl, 48, 0);
                        composerImpl.endGroup(false);
                    } else {
                        // With zero or one city, an empty group is still opened and closed, so
                        // both branches leave a group behind.
                        composerImpl.startReplaceGroup(-763186623);
                        composerImpl.endGroup(false);
                    }
                } else {
                    // When shouldExecute declines, this branch draws nothing and jumps to the
                    // group end.
                    composerImpl.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Stores the second argument as cancel and the function as launcher.
     */
    public StreetSelectionAction(Object obj, Object obj2, NoArgFunction function0, int i, int i2) {
        this.variant = i2;
        this.subject = obj;
        this.cancel = obj2;
        this.launcher = function0;
    }

    /**
     * Fills the same fields as the other general constructor but takes the function second and the
     * cancel value third, so callers must pick the overload that matches their argument order.
     */
    public StreetSelectionAction(Object obj, NoArgFunction function0, Object obj2, int i, int i2) {
        this.variant = i2;
        this.subject = obj;
        this.launcher = function0;
        this.cancel = obj2;
    }
}
