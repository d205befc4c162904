/*
 * Renders one lazy-list row for the item at a given index, with the class id choosing among three
 * row kinds: a switch row for a CredentialImpl, a checkbox row with text for an Operator, and
 * charging session details for a ChargingHistoryUiModel. The second constructor argument means
 * something different for each kind: a toggle handler for the first two, and for the history kind
 * a list whose size decides whether a divider follows the row. Each branch folds its own change
 * checks into the composer flags, then renders or skips. The toggle kinds remember their callback,
 * so it is rebuilt only when the handler or item changes.
 */
package app.ui.composables;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.session2.DividerColors;

import callbacks.ItemToggleCallback;

import app.session2.ThemeColors;

import com.bravara.ev.R;

import app.ui.BorderDivider;

import core.Unit;

import functions.ComposeFunction4;
import functions.Function2;

import app.chargehistory.ChargingHistoryUiModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.dispatch2.LazyListModifiers;

import operator.Operator;

import app.pricing4.Price;


import rows.ComposeScreens;

import app.coroutines2.Composer;
import runtime.ComposerEmpty;
import app.coroutines2.ComposerImpl;

import settings.PermissionSettingsKt;

import app.theme.AppThemeKt;

import util.ViewUtils;

public final class ListItemContent implements ComposeFunction4 {
    /**
     * 0 selects the credential switch row, 1 the operator checkbox row, and any other value the
     * charging history row.
     */
    public final int $r8$classId;
    public final List $items;
    /**
     * Must be a Function1 for id 0, a Function2 for id 1 and a List otherwise; a mismatch throws
     * ClassCastException when invoke runs.
     */
    public final Object $consentsWithSetVendorList;

    public ListItemContent(List list, Object obj, int i11) {
        this.$r8$classId = i11;
        this.$items = list;
        this.$consentsWithSetVendorList = obj;
    }

    @Override
    public final Object invoke(final Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.$r8$classId) {
            case 0: {
                LazyListModifiers lazyListModifiers = (LazyListModifiers) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                Function1 onCheckedChange = (Function1) this.$consentsWithSetVendorList;
                int flags;
                // Mask 6 covers bits 1 and 2; when both are zero the caller gave no verdict on the
                // scope, so the composer is asked, and the flags record 4 for changed or 2 for
                // unchanged.
                if ((changedFlags & 6) == 0) {
                    flags = (((ComposerImpl) composer).changed(lazyListModifiers) ? 4 : 2) | changedFlags;
                } else {
                    flags = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    // The index gets the same treatment in bits 4 and 5: 32 for changed, 16 for
                    // unchanged.
                    flags |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
                }
                // Mask 147 is 1 + 2 + 16 + 128; only the value 146 (2 + 16 + 128), meaning scope
                // and index unchanged and bit 0 clear, gives false and lets shouldExecute skip.
                boolean shouldRender = (flags & 147) != 146;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags & 1, shouldRender)) {
                    // The index must lie within items, or List.get throws
                    // IndexOutOfBoundsException.
                    CredentialImpl credentialImpl = (CredentialImpl) this.$items.get(index);
                    composerImpl.startReplaceGroup(-1589364028);
                    boolean checked = credentialImpl.checked;
                    int labelRes = credentialImpl.labelRes;
                    String title = credentialImpl.title;
                    String subtitle = credentialImpl.subtitle;
                    // The non-short-circuit | makes both change checks run every time, so the
                    // composer compares and stores both values on each pass and its remembered
                    // slots stay in step.
                    boolean callbackChanged = composerImpl.changed(onCheckedChange) | composerImpl.changedInstance(credentialImpl);
                    Object callback = composerImpl.rememberedValue();
                    // EMPTY means nothing has been remembered yet, so the first pass always builds
                    // a callback; later passes reuse the stored one until the handler or this item
                    // changes.
                    if (callbackChanged || callback == ComposerEmpty.EMPTY) {
                        callback = new ItemToggleCallback(1, onCheckedChange, credentialImpl);
                        composerImpl.updateRememberedValue(callback);
                    }
                    ComposeScreens.SwitchRow(checked, labelRes, title, subtitle, (Function1) callback, composerImpl, 0);
                    // Closes the replace group opened for this row; each start needs a matching
                    // end.
                    composerImpl.end(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyListModifiers lazyListModifiers2 = (LazyListModifiers) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                Function2 onItemToggled = (Function2) this.$consentsWithSetVendorList;
                int flags;
                if ((changedFlags & 6) == 0) {
                    flags = (((ComposerImpl) composer).changed(lazyListModifiers2) ? 4 : 2) | changedFlags;
                } else {
                    flags = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    flags |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
                }
                boolean shouldRender = (flags & 147) != 146;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags & 1, shouldRender)) {
                    Operator operator = (Operator) this.$items.get(index);
                    composerImpl.startReplaceGroup(-826744904);
                    boolean checked = operator.checked;
                    String name = operator.name;
                    String countryText = operator.countryText;
                    // Unlike the credential branch, this branch compares the item with changed
                    // rather than changedInstance.
                    boolean callbackChanged = composerImpl.changed(onItemToggled) | composerImpl.changed(operator);
                    Object callback = composerImpl.rememberedValue();
                    if (callbackChanged || callback == ComposerEmpty.EMPTY) {
                        callback = new ItemToggleCallback(3, onItemToggled, operator);
                        composerImpl.updateRememberedValue(callback);
                    }
                    PermissionSettingsKt.renderCheckboxWithText(checked, name, countryText, (Function1) callback, composerImpl, 0);
                    composerImpl.end(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyListModifiers lazyListModifiers3 = (LazyListModifiers) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                int flags;
                if ((changedFlags & 6) == 0) {
                    flags = (((ComposerImpl) composer).changed(lazyListModifiers3) ? 4 : 2) | changedFlags;
                } else {
                    flags = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    flags |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
                }
                boolean shouldRender = (flags & 147) != 146;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags & 1, shouldRender)) {
                    // For this id the items must be ChargingHistoryUiModel instances; every
                    // displayed field is read from that item.
                    ChargingHistoryUiModel chargingHistoryUiModel = (ChargingHistoryUiModel) this.$items.get(index);
                    composerImpl.startReplaceGroup(-802358083);
                    String googleMapsUrl = chargingHistoryUiModel.googleMapsUrl;
                    String operatorAndEvseId = chargingHistoryUiModel.operatorAndEvseId;
                    Price chargePricePerKWh = chargingHistoryUiModel.chargePricePerKWh;
                    Price chargingCost = chargingHistoryUiModel.chargingCost;
                    String stopDate = chargingHistoryUiModel.stopDate;
                    String address = chargingHistoryUiModel.address;
                    String totalCost = chargingHistoryUiModel.totalCost;
                    String startAndEndDate = chargingHistoryUiModel.startAndEndDate;
                    String chargingDuration = chargingHistoryUiModel.chargingDuration;
                    String capacity = chargingHistoryUiModel.capacity;
                    String plugType = chargingHistoryUiModel.plugType;
                    String paymentMethod = chargingHistoryUiModel.paymentMethod;
                    String blockingFee = chargingHistoryUiModel.blockingFee;
                    String connectionStartAndEndDate = chargingHistoryUiModel.connectionStartAndEndDate;
                    PermissionSettingsKt.renderChargingSessionDetails(googleMapsUrl, operatorAndEvseId, totalCost, chargePricePerKWh, chargingCost, stopDate, address, startAndEndDate, chargingDuration, capacity, plugType, paymentMethod, blockingFee, chargingHistoryUiModel.connectionDuration, connectionStartAndEndDate, composerImpl, 36864);
                    // The last entry of the list gets a divider below it.
                    if (index == ((List) this.$consentsWithSetVendorList).size() - 1) {
                        // Only the last index of the extra list reaches this point: for a size of
                        // 5, index 4 does, and an empty list gives -1, which no index matches. The
                        // size comes from that list, not from items.
                        composerImpl.startReplaceGroup(-801171249);
                        float dividerHeight = PrimitiveResources_androidKt.dimensionResource(R.dimen.divider_height, composerImpl, 0);
                        // If there are no theme colours or no tab colours, the divider colour
                        // value stays null when it is passed to colorOf.
                        ThemeColors themeColors = (ThemeColors) composerImpl.consume(AppThemeKt.LocalThemeColors);
                        DividerColors tabColors = themeColors != null ? themeColors.getTabColors() : null;
                        Integer num = null;
                        if (tabColors != null) {
                            num = tabColors.d();
                        }
                        BorderDivider.divider(null, dividerHeight, ViewUtils.colorOf(num), composerImpl, 0, 1);
                        composerImpl.end(false);
                    } else {
                        // The other path opens and closes an empty group under its own key, so
                        // both outcomes leave a group at this position.
                        composerImpl.startReplaceGroup(-800919467);
                        composerImpl.end(false);
                    }
                    // Ends the outer group opened at the start of this row.
                    composerImpl.end(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
