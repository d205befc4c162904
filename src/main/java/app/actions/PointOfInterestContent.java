/*
 * Two-argument content callback that renders one of several list screens from a captured list and
 * item callback, chosen by variant. Variants 0 to 3 draw CheckableList only when the composer's O
 * check passes. Variants 4 and 6 build a square tag button per point of interest, with a localized
 * title, a category icon, a count for food and shopping, and a remembered action. The remaining
 * variants forward the list, the callback and D(1) to a screen function without any check. Every
 * path returns the shared unit value.
 */
package app.actions;

import app.charging2.CallbackAction;
import app.charging6.ChargingScreensKt;
import app.chargingstations.model.ChargingLocationPointsOfInterest;
import app.chargingstations.model.PointOfInterestCategory;
import app.order.ui.AppUtilsKt;
import app.permissions.PermissionSettingsScreens;
import app.poi.PoiTypeSwitchMap;
import app.tags.TagShape;
import app.theme.AppThemeKt;
import app.theme.AppTypography;
import app.ui.dialogs.DialogScreens;
import app.ui.screens2.AppUtils;
import app.ui11.ComposeScreens;
import c50.f0_2;
import collections.CollectionUtils;
import com.bravara.ev.R;
import compose.CreditCardEntryRoute;
import app.navstate.q0_2;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class PointOfInterestContent implements r50.d_2 {
    // Selects which content this instance renders.
    public final int variant;
    /**
     * The element type depends on the variant: variants 4 and 6 cast every element to
     * ChargingLocationPointsOfInterest, so any other element type fails there with
     * ClassCastException.
     */
    public final List items;
    /**
     * Passed to the list screens; in variants 4 and 6 it is wrapped into a CallbackAction for each
     * item.
     */
    public final Function1 onItemClick;

    /**
     * The third argument becomes the variant directly.
     */
    public PointOfInterestContent(List list, Function1 function1, int i) {
        this.variant = i;
        this.items = list;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f0_2 unit = f0_2.a;
        int variant = this.variant;
        Function1 function1 = this.onItemClick;
        List list = this.items;
        // Cases 0 to 3 run the same code; they differ only in the variant value that selects them.
        switch (variant) {
            case 0: {
                d3.s_2 composer = (d3.s_2) obj;
                // The second argument must be an Integer; a null there throws NullPointerException
                // on unboxing.
                int flags = (Integer) obj2;
                // Bit 0, and whether the low two bits differ from 2, are passed to O: flags 2
                // gives O(0, false) and flags 3 gives O(1, true). When O returns false nothing is
                // drawn and R is called.
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    // Receives the list and callback unchanged, with a flag value of 0.
                    ComposeScreens.CheckableList(list, function1, composer, 0);
                } else {
                    composer.R();
                }
                return unit;
            }
            case 1: {
                d3.s_2 composer2 = (d3.s_2) obj;
                int flags = (Integer) obj2;
                if (composer2.O(flags & 1, (flags & 3) != 2)) {
                    ComposeScreens.CheckableList(list, function1, composer2, 0);
                } else {
                    composer2.R();
                }
                return unit;
            }
            case 2: {
                d3.s_2 composer3 = (d3.s_2) obj;
                int flags = (Integer) obj2;
                if (composer3.O(flags & 1, (flags & 3) != 2)) {
                    ComposeScreens.CheckableList(list, function1, composer3, 0);
                } else {
                    composer3.R();
                }
                return unit;
            }
            case 3: {
                d3.s_2 composer4 = (d3.s_2) obj;
                int flags = (Integer) obj2;
                if (composer4.O(flags & 1, (flags & 3) != 2)) {
                    ComposeScreens.CheckableList(list, function1, composer4, 0);
                } else {
                    composer4.R();
                }
                return unit;
            }
            case 4: {
                d3.s_2 composer5 = (d3.s_2) obj;
                int flags = (Integer) obj2;
                if (composer5.O(flags & 1, (flags & 3) != 2)) {
                    // One tag button is emitted per element, in list order; an empty list emits
                    // nothing.
                    for (ChargingLocationPointsOfInterest chargingLocationPointsOfInterest : (List<ChargingLocationPointsOfInterest>) list) {
                        PointOfInterestCategory pointOfInterestCategory = chargingLocationPointsOfInterest.category;
                        // Only FOOD and SHOPPING show a count. Every other category, including
                        // null, passes a null count.
                        Integer numValueOf = pointOfInterestCategory != PointOfInterestCategory.FOOD && pointOfInterestCategory != PointOfInterestCategory.SHOPPING ? null : Integer.valueOf(chargingLocationPointsOfInterest.count);
                        int titleRes;
                        // A null category maps to -1. Otherwise the category ordinal is translated
                        // through PoiTypeSwitchMap into cases 1 to 14, each picking the string
                        // resource for the title.
                        switch (pointOfInterestCategory == null ? -1 : PoiTypeSwitchMap.$EnumSwitchMapping$0[pointOfInterestCategory.ordinal()]) {
                            case 1:
                                // Case numbers are values from PoiTypeSwitchMap, not raw ordinals,
                                // so a category's title depends on that map's entry for it.
                                titleRes = R.string.point_of_interest_item_toilet;
                                break;
                            case 2:
                                titleRes = R.string.point_of_interest_item_diy_store;
                                break;
                            case 3:
                                titleRes = R.string.point_of_interest_item_restaurant;
                                break;
                            case 4:
                                titleRes = R.string.point_of_interest_item_cafe_and_bakery;
                                break;
                            case 5:
                                titleRes = R.string.point_of_interest_item_playground;
                                break;
                            case 6:
                                titleRes = R.string.point_of_interest_item_fast_food;
                                break;
                            case 7:
                                titleRes = R.string.point_of_interest_item_supermarket;
                                break;
                            case 8:
                                titleRes = R.string.point_of_interest_item_kiosk;
                                break;
                            case 9:
                                titleRes = R.string.point_of_interest_item_park;
                                break;
                            case 10:
                                titleRes = R.string.point_of_interest_item_seating_area;
                                break;
                            case 11:
                                titleRes = R.string.point_of_interest_item_food;
                                break;
                            case 12:
                                titleRes = R.string.point_of_interest_item_shops;
                                break;
                            case 13:
                                titleRes = R.string.point_of_interest_item_drugstore;
                                break;
                            case 14:
                                titleRes = R.string.point_of_interest_item_leisure;
                                break;
                            // Unmapped categories and null fall through to resource id 0, which is
                            // still passed to getStringResource.
                            default:
                                titleRes = 0;
                                break;
                        }
                        String title = DialogScreens.getStringResource(composer5, titleRes);
                        // The icon depends only on the category and is passed boxed as the
                        // TagButton icon.
                        int iconRes = AppUtils.getPoiIconRes(pointOfInterestCategory);
                        // Every point-of-interest tag uses the square shape.
                        TagShape shape = TagShape.SQUARE;
                        // The text style is the h200 style of the AppThemeKt.ShapesLocal value,
                        // cast to AppTypography.
                        q0_2 textStyle = ((AppTypography) composer5.j(AppThemeKt.ShapesLocal)).h200;
                        Integer icon = iconRes;
                        Function1 callback = this.onItemClick;
                        // The non-short-circuit | makes both f and h run on every item, even when
                        // the first call already reports true.
                        boolean changed = composer5.f(callback) | composer5.h(chargingLocationPointsOfInterest);
                        Object objL = composer5.L();
                        // The value from L is reused unless a change was reported or it equals
                        // d3.m_2.a. In those cases a new CallbackAction binding the callback to
                        // this item is created and passed to j0.
                        if (changed || objL == d3.m_2.a) {
                            // Mode 0 here. Variant 6 builds the same action with mode 1, which is
                            // the only difference between the two tag-button variants.
                            objL = new CallbackAction(callback, chargingLocationPointsOfInterest, 0);
                            composer5.j0(objL);
                        }
                        // The remembered value is cast to r50.a_2 and passed as the tag's action
                        // argument.
                        AppUtilsKt.TagButton(title, null, textStyle, 0L, 0L, icon, 0L, numValueOf, shape, (r50.a_2) objL, composer5, 100663296, 90);
                    }
                } else {
                    // When O returns false, no tag is emitted for any item.
                    composer5.R();
                }
                return unit;
            }
            case 5: {
                // Here the first argument is only cast to d3.n_2, not d3.s_2, because no O check
                // is made.
                d3.n_2 composer6 = (d3.n_2) obj;
                // Variants 5, 7 to 10 and the default skip the O check and pass D(1) as the flag
                // argument instead of the incoming flags.
                int D = d3.t_2.D(1);
                // Variant 5 hands the list to CollectionSection, variant 7 to EntryList, variant 9
                // to renderSearchHistory, and variants 10 and above to StationImageList.
                CollectionUtils.CollectionSection(list, function1, composer6, D);
                return unit;
            }
            case 6: {
                d3.s_2 composer7 = (d3.s_2) obj;
                int flags = (Integer) obj2;
                if (composer7.O(flags & 1, (flags & 3) != 2)) {
                    // The same per-item loop as variant 4, including the FOOD and SHOPPING count
                    // rule and the mapping of null to the default title.
                    for (ChargingLocationPointsOfInterest chargingLocationPointsOfInterest2 : (List<ChargingLocationPointsOfInterest>) list) {
                        PointOfInterestCategory pointOfInterestCategory2 = chargingLocationPointsOfInterest2.category;
                        Integer numValueOf2 = pointOfInterestCategory2 != PointOfInterestCategory.FOOD && pointOfInterestCategory2 != PointOfInterestCategory.SHOPPING ? null : Integer.valueOf(chargingLocationPointsOfInterest2.count);
                        int titleRes2;
                        switch (pointOfInterestCategory2 == null ? -1 : PoiTypeSwitchMap.$EnumSwitchMapping$0[pointOfInterestCategory2.ordinal()]) {
                            case 1:
                                titleRes2 = R.string.point_of_interest_item_toilet;
                                break;
                            case 2:
                                titleRes2 = R.string.point_of_interest_item_diy_store;
                                break;
                            case 3:
                                titleRes2 = R.string.point_of_interest_item_restaurant;
                                break;
                            case 4:
                                titleRes2 = R.string.point_of_interest_item_cafe_and_bakery;
                                break;
                            case 5:
                                titleRes2 = R.string.point_of_interest_item_playground;
                                break;
                            case 6:
                                titleRes2 = R.string.point_of_interest_item_fast_food;
                                break;
                            case 7:
                                titleRes2 = R.string.point_of_interest_item_supermarket;
                                break;
                            case 8:
                                titleRes2 = R.string.point_of_interest_item_kiosk;
                                break;
                            case 9:
                                titleRes2 = R.string.point_of_interest_item_park;
                                break;
                            case 10:
                                titleRes2 = R.string.point_of_interest_item_seating_area;
                                break;
                            case 11:
                                titleRes2 = R.string.point_of_interest_item_food;
                                break;
                            case 12:
                                titleRes2 = R.string.point_of_interest_item_shops;
                                break;
                            case 13:
                                titleRes2 = R.string.point_of_interest_item_drugstore;
                                break;
                            case 14:
                                titleRes2 = R.string.point_of_interest_item_leisure;
                                break;
                            default:
                                titleRes2 = 0;
                                break;
                        }
                        String title2 = DialogScreens.getStringResource(composer7, titleRes2);
                        int iconRes2 = AppUtils.getPoiIconRes(pointOfInterestCategory2);
                        TagShape shape2 = TagShape.SQUARE;
                        q0_2 textStyle2 = ((AppTypography) composer7.j(AppThemeKt.ShapesLocal)).h200;
                        Integer icon2 = iconRes2;
                        Function1 callback2 = this.onItemClick;
                        boolean changed2 = composer7.f(callback2) | composer7.h(chargingLocationPointsOfInterest2);
                        Object objL2 = composer7.L();
                        if (changed2 || objL2 == d3.m_2.a) {
                            // Mode 1 distinguishes this action from the one built in variant 4.
                            objL2 = new CallbackAction(callback2, chargingLocationPointsOfInterest2, 1);
                            composer7.j0(objL2);
                        }
                        AppUtilsKt.TagButton(title2, null, textStyle2, 0L, 0L, icon2, 0L, numValueOf2, shape2, (r50.a_2) objL2, composer7, 100663296, 90);
                    }
                } else {
                    composer7.R();
                }
                return unit;
            }
            case 7: {
                d3.n_2 composer8 = (d3.n_2) obj;
                int D3 = d3.t_2.D(1);
                CreditCardEntryRoute.EntryList(list, function1, composer8, D3);
                return unit;
            }
            case 8: {
                d3.n_2 composer9 = (d3.n_2) obj;
                int D4 = d3.t_2.D(1);
                // The same CheckableList as variants 0 to 3, but drawn unconditionally with D(1).
                ComposeScreens.CheckableList(list, function1, composer9, D4);
                return unit;
            }
            case 9: {
                d3.n_2 composer10 = (d3.n_2) obj;
                int D5 = d3.t_2.D(1);
                PermissionSettingsScreens.renderSearchHistory(list, function1, composer10, D5);
                return unit;
            }
            case 10: {
                d3.n_2 composer11 = (d3.n_2) obj;
                int D6 = d3.t_2.D(1);
                ChargingScreensKt.StationImageList(list, function1, composer11, D6);
                return unit;
            }
            // Any variant above 10 renders the same StationImageList as variant 10.
            default: {
                d3.n_2 composer12 = (d3.n_2) obj;
                int D7 = d3.t_2.D(1);
                ChargingScreensKt.StationImageList(list, function1, composer12, D7);
                return unit;
            }
        }
    }

    /**
     * The third int is ignored; the fourth sets the variant.
     */
    public PointOfInterestContent(List list, Function1 function1, int i, int variant) {
        this.variant = variant;
        this.items = list;
        this.onItemClick = function1;
    }
}
