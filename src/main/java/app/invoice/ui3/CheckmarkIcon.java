/*
 * Draws a checkmark icon, tinted and padded on the start side, only for the entry whose index
 * matches the current selection. The three variants behave the same way and differ only in the
 * group keys they open. When the composer reports no changes, the body is skipped and the previous
 * output is kept. The selection is read on every run that is not skipped, and each run compares it
 * with this entry's index.
 */
package app.invoice.ui3;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.PainterComposables;

import app.coroutines2.Composer;
import app.coroutines2.ComposeState;
import app.coroutines2.ComposerImpl;

import app.layout2.PaddingKt;

import app.ui.screens2.ScreenComposablesKt;

import com.bravara.ev.R;

import app.painter.FilterState;

import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

import app.function.Function2;

import app.core.Unit;

public final class CheckmarkIcon implements Function2 {
    /**
     * Chooses only the group keys: 0, 1 and any other value draw the same icon.
     * InvoiceItemsContent builds this class with variant 1.
     */
    public final int variant;
    /**
     * Position of this entry in its list, compared with selectionState's integer value.
     */
    public final int index;
    public final ComposeState selectionState;

    public final long tint;

    public CheckmarkIcon(int i, long j, ComposeState composeState, int i2) {
        this.variant = i2;
        this.index = i;
        this.tint = j;
        this.selectionState = composeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // When the low two flag bits equal 2, nothing changed, and shouldExecute combines that
        // with bit 0 to decide whether to run.
        boolean dirty = (intValue & 3) != 2;
        int forceFlag = intValue & 1;
        Object obj3 = Unit.instance;
        switch (this.variant) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, dirty)) {
                    int i3 = this.selectionState.getIntValue();
                    // Example: if the selection holds 2, only the instance built with index 2
                    // draws the icon, while index 0 and 1 open an empty group.
                    if (this.index == i3) {
                        composerImpl.startReplaceableGroup(-150236476);
                        float padding = PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_medium, composerImpl, 0);
                        // Only the start padding is set, from margin_medium, and the other three
                        // sides stay zero.
                        Modifier2 modifier = PaddingKt.padding(ModifierCompanion.INSTANCE, padding, 0.0F, 0.0F, 0.0F, 14);
                        FilterState painter = ScreenComposablesKt.painterResource(R.drawable.ic24_checkmark, composerImpl, 0);
                        int flags = FilterState.$stable | 0x30;
                        // The content description is empty, and tint sets the icon colour.
                        PainterComposables.Icon(painter, "", modifier, this.tint, composerImpl, flags, 0);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(-149818472);
                        composerImpl.endGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return obj3;
            // Same steps as case 0, with different group keys.
            case 1:
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.shouldExecute(forceFlag, dirty)) {
                    int i4 = this.selectionState.getIntValue();
                    if (this.index == i4) {
                        composerImpl2.startReplaceableGroup(-1803748215);
                        float padding = PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_medium, composerImpl2, 0);
                        Modifier2 modifier = PaddingKt.padding(ModifierCompanion.INSTANCE, padding, 0.0F, 0.0F, 0.0F, 14);
                        FilterState painter = ScreenComposablesKt.painterResource(R.drawable.ic24_checkmark, composerImpl2, 0);
                        int flags = FilterState.$stable | 0x30;
                        PainterComposables.Icon(painter, "", modifier, this.tint, composerImpl2, flags, 0);
                        composerImpl2.endGroup(false);
                    } else {
                        composerImpl2.startReplaceableGroup(-1803307023);
                        composerImpl2.endGroup(false);
                    }
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return obj3;
            // Any other variant value ends here. The body matches case 0 apart from its group
            // keys.
            default:
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                if (composerImpl3.shouldExecute(forceFlag, dirty)) {
                    int i5 = this.selectionState.getIntValue();
                    if (this.index == i5) {
                        composerImpl3.startReplaceableGroup(-540342045);
                        float padding = PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_medium, composerImpl3, 0);
                        Modifier2 modifier = PaddingKt.padding(ModifierCompanion.INSTANCE, padding, 0.0F, 0.0F, 0.0F, 14);
                        FilterState painter = ScreenComposablesKt.painterResource(R.drawable.ic24_checkmark, composerImpl3, 0);
                        int flags = FilterState.$stable | 0x30;
                        PainterComposables.Icon(painter, "", modifier, this.tint, composerImpl3, flags, 0);
                        composerImpl3.endGroup(false);
                    } else {
                        composerImpl3.startReplaceableGroup(-539924041);
                        composerImpl3.endGroup(false);
                    }
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return obj3;
        }
    }
}
