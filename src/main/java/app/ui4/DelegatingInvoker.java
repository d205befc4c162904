/*
 * Packs the arguments of six different composable calls into two untyped slots, first and second,
 * plus flag and changed, and replays the call chosen by variant. Each branch casts first and
 * second to the types its target expects. If the variant does not match what the constructor
 * stored, the mismatch surfaces only at invoke time, as a ClassCastException. Of the four
 * constructors, two fix the variant (0 and 2) and two take it as an argument, with different
 * parameter orders.
 */
package app.ui4;

import app.dispatch2.IntRange2;

import app.lang.Unit;

import java.util.List;

import app.textselection.handles.RouteTracker;

import app.layout2.ContentAlignment;

import app.textlayout.TextDirection;

import app.automation.model.ViewBindingAdapters;

import app.ui.compose3.ComposeHelpers;

import app.util.RangeComposables;

import app.charging.compose.EvveViaUtils;

import app.orders.OrderFlowTests;

import profile.ComposeUtilsKt;

import predicate.util.Modifier2;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.functions.Function0;
import app.functions.Function2;

public final class DelegatingInvoker implements Function2 {
    public final int variant;
    public final Object first;
    public final boolean flag;
    public final int changed;
    public final Object second;

    /**
     * In variant 0, first holds the range and second holds the click callback.
     */
    public DelegatingInvoker(IntRange2 range, boolean flag, int changed, Function0 onClick, int unused) {
        variant = 0;
        this.first = range;
        this.flag = flag;
        this.changed = changed;
        this.second = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0: {
                // Here changed goes to rangeSelector as an ordinary argument, and the flags are
                // built from a fixed 1 instead.
                IntRange2 range = (IntRange2) this.first;
                Function0 onClick = (Function0) this.second;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();

                int updatedFlags = ComposerKt.updateChangedFlags(1);
                RangeComposables.rangeSelector(range, flag, changed, onClick, composer, updatedFlags);
                break;
            }
            case 1: {
                String text = (String) this.first;
                Function0 onClick = (Function0) this.second;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();

                // toggleRow takes the flags first, and the text and callback after the composer,
                // unlike the other targets.
                EvveViaUtils.toggleRow(ComposerKt.updateChangedFlags(changed | 1), composer, text, onClick, flag);
                break;
            }
            case 2: {
                ContentAlignment alignment = (ContentAlignment) this.first;
                Function0 onClick = (Function0) this.second;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();

                int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                OrderFlowTests.alignedContent(alignment, flag, onClick, composer, updatedFlags);
                break;
            }
            case 3: {
                // Variant 3 reads first as a TextDirection and second as a RouteTracker, and flag
                // leads the argument list.
                TextDirection first = (TextDirection) this.first;
                RouteTracker second = (RouteTracker) this.second;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();

                int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                ViewBindingAdapters.directionalRoute(flag, first, second, composer, updatedFlags);
                break;
            }
            case 4: {
                // In variant 4 both slots hold Integer values for countLabel; a null in either
                // slot passes the cast.
                Integer first = (Integer) this.first;
                Integer second = (Integer) this.second;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();

                int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                ComposeHelpers.countLabel(first, second, flag, composer, updatedFlags);
                break;
            }
            default: {
                // Any variant outside 0 to 4 lands here and needs a Modifier2 in first and a List
                // in second.
                Modifier2 first = (Modifier2) this.first;
                List second = (List) this.second;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();

                int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                ComposeUtilsKt.chipRow(first, second, flag, composer, updatedFlags);
                break;
            }
        }

        return Unit.instance;
    }
    /**
     * This general constructor takes variant last, after first, second, flag and changed; nothing
     * checks that the slots match the chosen variant.
     */
    public DelegatingInvoker(Object first, Object second, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
    }
    /**
     * The variant 2 constructor: first is the alignment and second is the click callback.
     */
    public DelegatingInvoker(ContentAlignment first, boolean flag, Function0 second, int changed) {
        variant = 2;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Works like the constructor above but takes flag first; both store the fields the same way.
     */
    public DelegatingInvoker(boolean flag, Object first, Object second, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }
}
