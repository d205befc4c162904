/*
 * Stands in for eight different composable call sites in one class: mode chooses which function
 * invoke calls, and the five untyped slots first to fifth hold that call's arguments. Each
 * constructor fixes the mode and fills the slots in its own pattern, and the matching case casts
 * the slots back to the same types, so a constructor and its case must always change together or
 * invoke fails with a ClassCastException. invoke takes the composer as its first argument and only
 * requires the second to be an Integer. Every case finishes by returning the same constant.
 */
package app.ui;

import app.layout2.ContentAlignment;
import app.ui11.ComposeUiHelpers;
import app.ui.shared.UiHelper;
import app.ui4.SharedFlowHolder;
import app.uistate.UiState;
import app.coroutines2.MutableValueHolder;
import predicate.util.Modifier2;
import startcharging.StartChargingEvent;
import viewmodels.ViewModelHolder;

public final class SwitchLambda2 implements r50.d_2 {
    // selects the composable that invoke() calls
    public final int mode;
    /**
     * In every mode except 6 this becomes the changed bits after ORing with 1; mode 6 instead
     * passes it as the first argument of AutoChargeItem.
     */
    public final int flags;
    /**
     * first to fifth are generic slots whose meaning depends on mode; read the constructor for
     * that mode to know what each one holds.
     */
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final r50.a_2 callback;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * The reverse of flags: the last argument of each call, except in mode 6, where it supplies
     * the changed bits.
     */
    public final int count;

    /**
     * Mode 6 constructor: first to fourth are all strings and fifth holds a second callback.
     */
    public SwitchLambda2(int flags, String first, String second, boolean enabled, r50.a_2 callback, String third, String fourth, r50.a_2 fifth, int count) {
        this.mode = 6;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.count = count;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // A mode with no case of its own falls to default and is read with the mode 7 slot layout.
        switch (mode) {
            case 0: {
                l3.d_2 first = (l3.d_2) this.first;
                Modifier2 second = (Modifier2) this.second;
                r50.d_2 third = (r50.d_2) this.third;
                ToggleColors fourth = (ToggleColors) this.fourth;
                ContentAlignment fifth = (ContentAlignment) this.fifth;
                d3.n_2 composer = (d3.n_2) a;
                ((Integer) b).getClass();
                // flags | 1 sets bit 0 before d3.t_2.D; for example flags 0x30 gives 0x31.
                int changed = d3.t_2.D(flags | 1);
                ToggleItem.b(first, callback, second, third, enabled, fourth, fifth, composer, changed, count);
                break;
            }

            case 1: {
                // Modes 1 and 2 read the same slots the same way except fourth and fifth, which
                // mode 1 casts to ColorQuad and ContentAlignment and mode 2 to ColorScheme2 and
                // ViewModelScope.
                Modifier2 modifier = (Modifier2) this.second;
                ViewModelHolder viewModel = (ViewModelHolder) this.third;
                ColorQuad colors = (ColorQuad) this.fourth;
                ContentAlignment alignment = (ContentAlignment) this.fifth;
                l3.d_2 content = (l3.d_2) this.first;
                d3.n_2 composer = (d3.n_2) a;
                ((Integer) b).getClass();
                int changed = d3.t_2.D(flags | 1);
                BorderDivider.s(callback, modifier, enabled, viewModel, colors, alignment, content, composer, changed, count);
                break;
            }

            case 2: {
                Modifier2 modifier = (Modifier2) this.second;
                ViewModelHolder viewModel = (ViewModelHolder) this.third;
                ColorScheme2 colorScheme = (ColorScheme2) this.fourth;
                ViewModelScope viewModelScope = (ViewModelScope) this.fifth;
                l3.d_2 content = (l3.d_2) this.first;
                d3.n_2 composer = (d3.n_2) a;
                ((Integer) b).getClass();
                int changed = d3.t_2.D(flags | 1);
                BorderDivider.e(callback, modifier, enabled, viewModel, colorScheme, viewModelScope, content, composer, changed, count);
                break;
            }

            case 3: {
                Modifier2 modifier = (Modifier2) this.second;
                // In mode 3 the first slot holds a SheetStyle, not content; the content lambda
                // sits in third.
                SheetStyle sheetStyle = (SheetStyle) this.first;
                SharedFlowHolder flowHolder = (SharedFlowHolder) this.fourth;
                ViewModelHolder viewModel = (ViewModelHolder) this.fifth;
                r50.d_2 sheetContent = (r50.d_2) this.third;
                d3.n_2 composer = (d3.n_2) a;
                ((Integer) b).getClass();
                int changed = d3.t_2.D(flags | 1);
                BorderDivider.k(callback, modifier, enabled, sheetStyle, flowHolder, viewModel, sheetContent, composer, changed, count);
                break;
            }
            case 4: {
                Modifier2 modifier = (Modifier2) this.second;
                // Mode 4 keeps its three strings in first, fourth and fifth, with the content
                // lambda in third.
                String label = (String) this.first;
                String value = (String) this.fourth;
                String unit = (String) this.fifth;
                r50.d_2 content = (r50.d_2) this.third;
                d3.n_2 composer = (d3.n_2) a;
                ((Integer) b).getClass();
                int changed = d3.t_2.D(flags | 1);
                com.bumptech.glide.d_2.i(modifier, label, value, unit, enabled, callback, content, composer, changed, count);
                break;
            }
            case 5: {
                Modifier2 modifier = (Modifier2) this.second;
                // Mode 5 stores the dismiss callback in callback and a second callback in fourth;
                // enabled carries the gestures flag.
                MutableValueHolder sheetState = (MutableValueHolder) this.third;
                r50.a_2 onStateChange = (r50.a_2) this.fourth;
                ConditionalSuspender renderer = (ConditionalSuspender) this.fifth;
                l3.d_2 content = (l3.d_2) this.first;
                d3.n_2 composer = (d3.n_2) a;
                ((Integer) b).getClass();
                int changed = d3.t_2.D(flags | 1);
                app.sheet.BottomSheetHost.AnimatedContentSheet(modifier, sheetState, callback, onStateChange, renderer, enabled, content, composer, changed, count);
                break;
            }
            case 6: {
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                String thirdText = (String) this.third;
                String fourthText = (String) this.fourth;
                r50.a_2 action = (r50.a_2) this.fifth;
                d3.n_2 composer = (d3.n_2) a;
                ((Integer) b).getClass();
                // Only this mode swaps roles: count gets the |1 treatment and flags goes first in
                // the call.
                int changed = d3.t_2.D(count | 1);
                ComposeUiHelpers.AutoChargeItem(flags, firstText, secondText, enabled, callback, thirdText, fourthText, action, composer, changed);
                break;
            }
            // Only the mode 7 constructor reaches here by design; the slots are read as UiState,
            // StartChargingEvent, modifier, layout and a confirm callback, and enabled is the
            // confirm flag.
            default: {
                UiState uiState = (UiState) this.first;
                StartChargingEvent event = (StartChargingEvent) this.third;
                Modifier2 modifier = (Modifier2) this.second;
                ContentAlignment layout = (ContentAlignment) this.fifth;
                r50.a_2 onConfirm = (r50.a_2) this.fourth;
                d3.n_2 composer = (d3.n_2) a;
                ((Integer) b).getClass();
                int changed = d3.t_2.D(flags | 1);
                UiHelper.StationDetailSheet(uiState, event, modifier, layout, callback, onConfirm, enabled, composer, changed, count);
                break;
            }
        }
        return c50.f0_2.a;
    }

    /**
     * Mode 0 constructor: first holds the primary content, third a second content lambda, fourth
     * the toggle colors and fifth the alignment.
     */
    public SwitchLambda2(l3.d_2 content, r50.a_2 callback, Modifier2 modifier, r50.d_2 content2, boolean enabled, ToggleColors toggleColors, ContentAlignment alignment, int flags, int count) {
        this.mode = 0;
        this.first = content;
        this.callback = callback;
        this.second = modifier;
        this.third = content2;
        this.enabled = enabled;
        this.fourth = toggleColors;
        this.fifth = alignment;
        this.flags = flags;
        this.count = count;
    }

    /**
     * Mode 3 constructor; note that sheetStyle goes into first and content into third.
     */
    public SwitchLambda2(r50.a_2 callback, Modifier2 modifier, boolean enabled, SheetStyle sheetStyle, SharedFlowHolder holder, ViewModelHolder holder2, r50.d_2 content, int flags, int count) {
        this.mode = 3;
        this.callback = callback;
        this.second = modifier;
        this.enabled = enabled;
        this.first = sheetStyle;
        this.fourth = holder;
        this.fifth = holder2;
        this.third = content;
        this.flags = flags;
        this.count = count;
    }

    // the caller passes the mode
    public SwitchLambda2(r50.a_2 callback, Modifier2 modifier, boolean enabled, ViewModelHolder stateHolder, Object interactionSource, Object shape, l3.d_2 content, int flags, int count, int mode) {
        // The slots are laid out as cases 1 and 2 read them, so mode should be 1 or 2 and the
        // interaction source and shape must match that case's casts for fourth and fifth.
        this.mode = mode;
        this.callback = callback;
        this.second = modifier;
        this.enabled = enabled;
        this.third = stateHolder;
        this.fourth = interactionSource;
        this.fifth = shape;
        this.first = content;
        this.flags = flags;
        this.count = count;
    }

    /**
     * Mode 5 constructor: onDismissRequest becomes callback, and gesturesEnabled becomes enabled.
     */
    public SwitchLambda2(Modifier2 modifier, MutableValueHolder sheetState, r50.a_2 onDismissRequest, r50.a_2 onStateChange, ConditionalSuspender renderer, boolean gesturesEnabled, l3.d_2 content, int flags, int count) {
        this.mode = 5;
        this.second = modifier;
        this.third = sheetState;
        this.callback = onDismissRequest;
        this.fourth = onStateChange;
        this.fifth = renderer;
        this.enabled = gesturesEnabled;
        this.first = content;
        this.flags = flags;
        this.count = count;
    }

    /**
     * Mode 4 constructor: label, value and unit fill first, fourth and fifth.
     */
    public SwitchLambda2(Modifier2 modifier, String label, String value, String unit, boolean enabled, r50.a_2 callback, r50.d_2 content, int flags, int count) {
        this.mode = 4;
        this.second = modifier;
        this.first = label;
        this.fourth = value;
        this.fifth = unit;
        this.enabled = enabled;
        this.callback = callback;
        this.third = content;
        this.flags = flags;
        this.count = count;
    }

    /**
     * Mode 7 constructor, read by the default case: onDismiss becomes callback and onConfirm goes
     * into fourth.
     */
    public SwitchLambda2(UiState uiState, StartChargingEvent event, Modifier2 modifier, ContentAlignment layout, r50.a_2 onDismiss, r50.a_2 onConfirm, boolean confirmEnabled, int flags, int count) {
        this.mode = 7;
        this.first = uiState;
        this.third = event;
        this.second = modifier;
        this.fifth = layout;
        this.callback = onDismiss;
        this.fourth = onConfirm;
        this.enabled = confirmEnabled;
        this.flags = flags;
        this.count = count;
    }
}
