/*
 * Stores the arguments for one of four screen pieces and calls that piece when invoked with two
 * arguments: the first is cast to n_2, and the second must be an Integer. The constructor fixes
 * variant: 0 calls ComposeScreens.SearchHistoryItem, 1 calls SwipeComposables.SwipeToUndoItem, 2
 * calls BottomSheetHost.ContentSheet, and any other value calls SetUtils.ValueRow. The Object
 * fields mean different things in each variant, and in variant 1 the two int fields swap roles, so
 * any change to a constructor must also be made in its invoke branch.
 */
package app.ui.compose;

import app.ui.ka_2;

import app.charging3.SetUtils;

import app.coroutines3.SwipeComposables;

import app.screens2.ComposeScreens;

import app.sheet.BottomSheetHost;

import c50.f0_2;
import c50.f_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

import places.SearchHistoryItem;

import r50.a_2;

import predicate.util.r_2;

public final class ComposeLambdaWrapper implements r50.d_2 {
    public final int variant;

    public final Object firstArg;

    public final boolean enabled;

    public final Object secondArg;

    public final f_2 callback;

    public final Object thirdArg;

    public final Object fourthArg;

    /**
     * In variants 0, 2 and 3 this is a flags value whose lowest bit invoke sets; in variant 1 it
     * is a plain argument passed as is.
     */
    public final int changed;

    /**
     * Passed unchanged in variants 0, 2 and 3; in variant 1 it is the flags value that gets its
     * lowest bit set.
     */
    public final int defaults;

    /**
     * invoke passes firstArg, secondArg, callback, enabled, thirdArg, fourthArg in that order, so
     * onDelete fills the third argument of SearchHistoryItem and onClick the fifth.
     */
    public ComposeLambdaWrapper(r_2 modifier, SearchHistoryItem item, Function1 onDelete, boolean enabled, Function1 onClick, Function1 role, int changed, int defaults) {
        this.variant = 0;
        this.firstArg = modifier;
        this.secondArg = item;
        this.callback = onDelete;
        this.enabled = enabled;
        this.thirdArg = onClick;
        this.fourthArg = role;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * action goes into changed and snackbarHostState into defaults; the variant 1 branch uses
     * these two fields the other way round from the other branches.
     */
    public ComposeLambdaWrapper(r_2 modifier, int action, Object undoLabel, boolean onDismiss, Function1 content, a_2 capabilities, l3.d_2 direction, int snackbarHostState) {
        this.variant = 1;
        this.firstArg = modifier;
        this.changed = action;
        this.secondArg = undoLabel;
        this.enabled = onDismiss;
        this.callback = content;
        this.thirdArg = capabilities;
        this.fourthArg = direction;
        this.defaults = snackbarHostState;
    }

    /**
     * shimmerItemHeight is stored in fourthArg and reaches ContentSheet as its sixth argument,
     * after the animate flag.
     */
    public ComposeLambdaWrapper(r_2 modifier, a_2 leadingRow, a_2 leadingIcon, ka_2 trailingIcon, boolean animate, l3.d_2 shimmerItemHeight, int direction, int snackbarHostState) {
        this.variant = 2;
        this.firstArg = modifier;
        this.secondArg = leadingRow;
        this.callback = leadingIcon;
        this.thirdArg = trailingIcon;
        this.enabled = animate;
        this.fourthArg = shimmerItemHeight;
        this.changed = direction;
        this.defaults = snackbarHostState;
    }

    public ComposeLambdaWrapper(String value, boolean isError, a_2 label, a_2 trailing, String testTag, String supporting, int changed, int leading) {
        this.variant = 3;
        this.firstArg = value;
        this.enabled = isError;
        this.secondArg = label;
        this.callback = trailing;
        this.thirdArg = testTag;
        this.fourthArg = supporting;
        this.changed = changed;
        this.defaults = leading;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        switch (variant) {
            case 0: {
                SearchHistoryItem item = (SearchHistoryItem) secondArg;
                Function1 onClick = (Function1) callback;
                Function1 onViewMap = (Function1) thirdArg;
                Function1 onReturnHome = (Function1) fourthArg;
                n_2 composer = (n_2) obj;
                Integer num = (Integer) obj2;
                // The second argument must be a non-null Integer, or the cast or the unboxing
                // throws; the same applies in every branch.
                num.intValue();
                int S = t_2.D(changed | 1);
                ComposeScreens.SearchHistoryItem((r_2) firstArg, item, onClick, enabled, onViewMap, onReturnHome, composer, S, defaults);
                break;
            }
            case 1: {
                Function1 onDismiss = (Function1) callback;
                l3.d_2 direction = (l3.d_2) fourthArg;
                n_2 composer = (n_2) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                // Only this branch takes the flags from defaults: defaults 6 becomes 7 before
                // t_2.D. changed is passed as the second argument without change, and no trailing
                // int follows, unlike the other three calls.
                int S = t_2.D(defaults | 1);
                SwipeComposables.SwipeToUndoItem((r_2) firstArg, changed, secondArg, enabled, onDismiss, (a_2) thirdArg, direction, composer, S);
                break;
            }
            case 2: {
                l3.d_2 trailingIcon = (l3.d_2) fourthArg;
                n_2 composer = (n_2) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                int S = t_2.D(changed | 1);
                BottomSheetHost.ContentSheet((r_2) firstArg, (a_2) secondArg, (a_2) callback, (ka_2) thirdArg, enabled, trailingIcon, composer, S, defaults);
                break;
            }
            // Reached for variant 3 and for any other value; the three Object fields cast to
            // String here were set from String parameters.
            default: {
                n_2 composer = (n_2) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                int S = t_2.D(changed | 1);
                SetUtils.ValueRow((String) firstArg, enabled, (a_2) secondArg, (a_2) callback, (String) thirdArg, (String) fourthArg, composer, S, defaults);
                break;
            }
        }
        // All four branches return f0_2.a.
        return f0_2.a;
    }
}
