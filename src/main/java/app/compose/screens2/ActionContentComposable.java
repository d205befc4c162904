/*
 * Renders one string, chosen by kind, as text, an icon description, a formatted hint or a
 * delegated section. A composer calls invoke with a ComposeScope and an Integer change mask. Kinds
 * 0, 1, 2, 4, 7, 10, 11 and 12 read the mask themselves and either emit content or call skipGroup.
 * Kinds 3, 5, 6, 8, 9 and the default pass the label to another screen function with flags from
 * DataBinder.updateFlags(1). Theme values are read from the composer through the ShapesLocal and
 * DimensionsLocal keys.
 */
package app.compose.screens2;

import app.charging6.ZalriRelScreenKt;
import app.layout2.SizeModifiers;
import app.navstate.TypeStyle;
import app.palette.AppDimens;
import app.palette.PaletteColors;
import app.theme.AppThemeKt;
import app.theme.AppTypography;
import app.ui.PainterComposables;
import app.ui.TextComposables;
import app.ui.dialogs.DialogScreens;
import app.ui.screens2.ScreenComposablesKt;

import collections.CollectionUtils;

import com.bravara.ev.R;

import compose.CreditCardEntryRoute;

import graphics.FilterState;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import permissions.PermissionSettingsScreens;

import predicate.util.ModifierCompanion;
import predicate.util.UiModifier;

import runtime.ComposeScope;
import runtime.ComposeScopeImpl;
import runtime.DataBinder;

import util.ViewUtils;

public final class ActionContentComposable implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 12 have their own case, and any other value,
     * negative included, falls to the default branch.
     */
    public final int kind;
    /**
     * Holds, depending on kind, the text shown, the argument passed alongside an icon, or the
     * value formatted into the hint in case 12.
     */
    public final String label;

    /**
     * ContentLayoutComposable builds this with kind 0, and ScreenSectionComposable builds it with
     * kinds 1 and 11.
     */
    public ActionContentComposable(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    public ActionContentComposable(String label, int defaultMask, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                // force is false only when the two lowest bits of changed equal 2. For example,
                // changed 2 gives force false and changed & 1 = 0, while changed 0 or 3 gives
                // force true.
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                // When shouldCompose returns false, the else branch calls skipGroup and emits
                // nothing.
                if (impl.shouldCompose(changed & 1, force)) {
                    // The h300 style comes from the AppTypography provided under ShapesLocal; the
                    // cast fails if another type is provided there.
                    TypeStyle style = ((AppTypography) impl.consume(AppThemeKt.ShapesLocal)).h300;
                    // Only the label and the style are set; every other argument is 0, null or
                    // false.
                    TextComposables.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, impl, 0, 0, 131070);
                } else {
                    impl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                if (impl.shouldCompose(changed & 1, force)) {
                    // Draws the close icon with label as its second argument.
                    // ScreenSectionComposable case 0 places this inside a button.
                    PainterComposables.drawIcon(ZalriRelScreenKt.getCloseIcon(), label, null, 0L, impl, 0, 12);
                } else {
                    impl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                if (impl.shouldCompose(changed & 1, force)) {
                    // Loads the share drawable into a painter through the composer, then passes
                    // FilterState.$stable as the flag argument to drawPainter.
                    FilterState painter = ScreenComposablesKt.painterResource(R.drawable.ic_share_legal_doc, impl, 0);
                    int stableBits = FilterState.$stable;
                    PainterComposables.drawPainter(painter, label, null, 0L, impl, stableBits, 12);
                } else {
                    impl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ComposeScope composer = (ComposeScope) first;
                ((Integer) second).getClass();
                int flags = DataBinder.updateFlags(1);
                PermissionSettingsScreens.renderSectionHeader(label, composer, flags);
                // Breaks out to the shared return of Unit.INSTANCE at the end of invoke.
                break;
            }
            case 4: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                if (impl.shouldCompose(changed & 1, force)) {
                    AppDimens dimens = (AppDimens) impl.consume(AppThemeKt.DimensionsLocal);
                    PaletteColors paletteColors;
                    Integer surface;
                    // surface stays null when no AppDimens is provided or it has no PaletteColors,
                    // so toColor then receives null.
                    if (dimens != null && (paletteColors = dimens.getPaletteColors()) != null) {
                        surface = paletteColors.getSurface();
                    } else {
                        surface = null;
                    }
                    long color = ViewUtils.toColor(surface);
                    TypeStyle style = ((AppTypography) impl.consume(AppThemeKt.ShapesLocal)).body;
                    // Uses the body style with the surface color in the third argument.
                    TextComposables.text(label, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, impl, 0, 0, 131066);
                } else {
                    impl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ComposeScope composer = (ComposeScope) first;
                ((Integer) second).getClass();
                int flags = DataBinder.updateFlags(1);
                CollectionUtils.titleText(label, composer, flags);
                break;
            }
            case 6: {
                ComposeScope composer = (ComposeScope) first;
                ((Integer) second).getClass();
                int flags = DataBinder.updateFlags(1);
                CollectionUtils.labelText(label, composer, flags);
                break;
            }
            // Renders the same output as case 4.
            case 7: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                if (impl.shouldCompose(changed & 1, force)) {
                    AppDimens dimens = (AppDimens) impl.consume(AppThemeKt.DimensionsLocal);
                    PaletteColors paletteColors;
                    Integer surface;
                    if (dimens != null && (paletteColors = dimens.getPaletteColors()) != null) {
                        surface = paletteColors.getSurface();
                    } else {
                        surface = null;
                    }
                    long color = ViewUtils.toColor(surface);
                    TypeStyle style = ((AppTypography) impl.consume(AppThemeKt.ShapesLocal)).body;
                    TextComposables.text(label, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, impl, 0, 0, 131066);
                } else {
                    impl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                ComposeScope composer = (ComposeScope) first;
                ((Integer) second).getClass();
                int flags = DataBinder.updateFlags(1);
                CreditCardEntryRoute.entryTitle(label, composer, flags);
                break;
            }
            case 9: {
                ComposeScope composer = (ComposeScope) first;
                ((Integer) second).getClass();
                int flags = DataBinder.updateFlags(1);
                CreditCardEntryRoute.entryLabel(label, composer, flags);
                break;
            }
            case 10: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                if (impl.shouldCompose(changed & 1, force)) {
                    // Passes no style, unlike the other text cases, and a different trailing mask.
                    TextComposables.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
                } else {
                    impl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                if (impl.shouldCompose(changed & 1, force)) {
                    // Works like case 4 but with the h300 style instead of body.
                    TypeStyle style = ((AppTypography) impl.consume(AppThemeKt.ShapesLocal)).h300;
                    AppDimens dimens = (AppDimens) impl.consume(AppThemeKt.DimensionsLocal);
                    PaletteColors paletteColors;
                    Integer surface;
                    if (dimens != null && (paletteColors = dimens.getPaletteColors()) != null) {
                        surface = paletteColors.getSurface();
                    } else {
                        surface = null;
                    }
                    long color = ViewUtils.toColor(surface);
                    TextComposables.text(label, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, impl, 0, 0, 131066);
                } else {
                    impl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                ComposeScope composer = (ComposeScope) first;
                int changed = (Integer) second;
                boolean force = (changed & 3) != 2;
                ComposeScopeImpl impl = (ComposeScopeImpl) composer;
                if (impl.shouldCompose(changed & 1, force)) {
                    // Makes the hint span the full available width (fraction 1.0).
                    UiModifier modifier = SizeModifiers.fillWidth(ModifierCompanion.instance, 1.0F);
                    // Uses the enable_charge_card_hint_text resource as a format string with label
                    // as its only argument. A resource without a placeholder is returned
                    // unchanged, and a second placeholder throws MissingFormatArgumentException.
                    String hint = String.format(DialogScreens.getStringResource(impl, R.string.enable_charge_card_hint_text), Arrays.copyOf(new Object[]{label}, 1));
                    TypeStyle style = ((AppTypography) impl.consume(AppThemeKt.ShapesLocal)).hint;
                    AppDimens dimens = (AppDimens) impl.consume(AppThemeKt.DimensionsLocal);
                    PaletteColors paletteColors;
                    Integer accent;
                    // Uses the palette accent color rather than surface; accent is null when
                    // dimens or its palette is missing.
                    if (dimens != null && (paletteColors = dimens.getPaletteColors()) != null) {
                        accent = paletteColors.getAccent();
                    } else {
                        accent = null;
                    }
                    // Passes 48 as the changed flag here, where the other text calls pass 0.
                    TextComposables.text(hint, modifier, ViewUtils.toColor(accent), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, impl, 48, 0, 131064);
                } else {
                    impl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposeScope composer = (ComposeScope) first;
                ((Integer) second).getClass();
                int flags = DataBinder.updateFlags(1);
                // Every kind outside 0 to 12 reaches BillingDataSection.
                ZalriRelScreenKt.BillingDataSection(label, composer, flags);
                break;
            }
        }

        // Reached by the delegating kinds through break; the self-checking kinds return earlier.
        return Unit.INSTANCE;
    }
}
