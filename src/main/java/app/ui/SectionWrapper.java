/*
 * Holds the arguments for one of four composable calls and performs that call when invoked with a
 * composer, returning Unit. The fab field is fixed by the constructor used and selects the target.
 * Branch 0 calls TariffSheetSection2.content, branch 1 calls CollectionUtils.DetailSection, and
 * branch 3 calls ScreenComposablesKt.AddDataNavHost. Branch 2 is an inline body that may render
 * two actions and then makes a location preview call. Fields typed Object change meaning per
 * branch, and each constructor stores its values where that branch's casts expect them.
 */
package app.ui;

import app.actions.ActionContent;
import app.charging2.ChargingLocationDetailUiState;
import app.charging3.SetUtils;
import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import app.dispatch3.NavController;
import app.locationpreview.LocationPreviewState;
import app.ui.screens2.ScreenComposablesKt;
import collections.CollectionUtils;
import com.bumptech.glide.d_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import predicate.util.Modifier2;

public final class SectionWrapper implements Function2 {
    /**
     * A branch selector from 0 to 3, whatever its name suggests; the default branch of invoke
     * handles 3.
     */
    public final int fab;
    /**
     * Holds a Modifier2 in branch 0, the ui state in branch 1, a Function1 in branch 2 and a
     * Function0 in branch 3.
     */
    public final Object target;
    public final boolean primaryVisible;
    /**
     * Holds a String in branches 0 and 1, the secondary action callback in branch 2, and the
     * NavController in branch 3.
     */
    public final Object label;
    public final Object detail;
    public final boolean secondaryVisible;
    /**
     * Always a Function0 callback, never an identifier. Branches 0, 1 and 3 forward it, and branch
     * 2 renders it through ActionContent.render when primaryVisible is true.
     */
    public final Function0 key;
    public final Object trailing;

    /**
     * Sets up branch 1.
     */
    public SectionWrapper(ChargingLocationDetailUiState chargingLocationDetailUiState, boolean primaryVisible, String label, String detail, boolean secondaryVisible, Function0 key, Function0 trailing, int flags) {
        this.fab = 1;
        this.target = chargingLocationDetailUiState;
        this.primaryVisible = primaryVisible;
        this.label = label;
        this.detail = detail;
        this.secondaryVisible = secondaryVisible;
        this.key = key;
        this.trailing = trailing;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.fab) {
            case 0:
                String sectionLabel = (String) this.label;
                Modifier2 modifier2 = (Modifier2) this.target;
                String sectionDetail = (String) this.detail;
                ModifierContent modifierContent = (ModifierContent) this.trailing;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Branches 0, 1 and 3 pass fixed flag values through ComposerKt.changedFlags
                // instead of using the int argument.
                int iChangedFlags = ComposerKt.changedFlags(49);
                TariffSheetSection2.content(sectionLabel, modifier2, this.primaryVisible, this.secondaryVisible, this.key, sectionDetail, modifierContent, composer, iChangedFlags);
                break;
            case 1:
                ChargingLocationDetailUiState uiState = (ChargingLocationDetailUiState) this.target;
                String detailLabel = (String) this.label;
                String detailText = (String) this.detail;
                Function0 onTrailing = (Function0) this.trailing;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iChangedFlags2 = ComposerKt.changedFlags(1);
                CollectionUtils.DetailSection(uiState, this.primaryVisible, detailLabel, detailText, this.secondaryVisible, this.key, onTrailing, composer2, iChangedFlags2);
                break;
            case 2:
                Function0 onSecondary = (Function0) this.label;
                LocationPreviewState locationPreviewState = (LocationPreviewState) this.detail;
                Function1 function1 = (Function1) this.target;
                Function0 onListTrailing = (Function0) this.trailing;
                Composer composer3 = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer3;
                // Skips the whole body when shouldExecute returns false, as it may when the int is
                // 2 and (2 & 3) == 2.
                if (composerImpl.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // Each visibility check opens one of two keyed groups, and a single endGroup
                    // after the if closes whichever one was opened. This keeps the visible and
                    // hidden cases in distinct groups, and the hidden case leaves its group empty.
                    if (this.primaryVisible) {
                        composerImpl.startGroup(601939635);
                        ActionContent.render(this.key, composerImpl, 0);
                    } else {
                        composerImpl.startGroup(1480321007);
                    }
                    composerImpl.endGroup(false);
                    if (this.secondaryVisible) {
                        composerImpl.startGroup(601942967);
                        SetUtils.render(onSecondary, composerImpl, 0);
                    } else {
                        composerImpl.startGroup(1480428143);
                    }
                    composerImpl.endGroup(false);
                    // Runs whether or not either action is shown, after both groups have closed.
                    d_2.m(null, locationPreviewState, function1, onListTrailing, composerImpl, 0);
                } else {
                    composerImpl.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            default:
                NavController navController = (NavController) this.label;
                Function0 onTarget = (Function0) this.target;
                Function0 onNavTrailing = (Function0) this.trailing;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int iChangedFlags3 = ComposerKt.changedFlags(1);
                // detail is forwarded as an untyped Object, exactly as it was given to the
                // constructor.
                ScreenComposablesKt.AddDataNavHost(navController, this.detail, this.primaryVisible, this.secondaryVisible, this.key, onTarget, onNavTrailing, composer4, iChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets up branch 3; label holds the NavController.
     */
    public SectionWrapper(NavController navController, Object detail, boolean primaryVisible, boolean secondaryVisible, Function0 key, Function0 target, Function0 trailing, int flags) {
        this.fab = 3;
        this.label = navController;
        this.detail = detail;
        this.primaryVisible = primaryVisible;
        this.secondaryVisible = secondaryVisible;
        this.key = key;
        this.target = target;
        this.trailing = trailing;
    }

    /**
     * Sets up branch 0; target holds the Modifier2 and trailing holds the ModifierContent.
     */
    public SectionWrapper(String label, Modifier2 modifier2, boolean primaryVisible, boolean secondaryVisible, Function0 key, String detail, ModifierContent modifierContent, int flags) {
        this.fab = 0;
        this.label = label;
        this.target = modifier2;
        this.primaryVisible = primaryVisible;
        this.secondaryVisible = secondaryVisible;
        this.key = key;
        this.detail = detail;
        this.trailing = modifierContent;
    }

    /**
     * Sets up branch 2; the parameter named label is a Function0, and the one named target is a
     * Function1.
     */
    public SectionWrapper(boolean primaryVisible, Function0 key, boolean secondaryVisible, Function0 label, LocationPreviewState locationPreviewState, Function1 target, Function0 trailing) {
        this.fab = 2;
        this.primaryVisible = primaryVisible;
        this.key = key;
        this.secondaryVisible = secondaryVisible;
        this.label = label;
        this.detail = locationPreviewState;
        this.target = target;
        this.trailing = trailing;
    }
}
