/*
 * Captures every argument of one call to d_2.a and repeats that call with those same values each
 * time it is invoked with a composer. invoke casts the composer to n_2, derives a flags value from
 * the captured changedFlags, and passes the thirteen captured values, the composer and the flags
 * to d_2.a in constructor order. It then returns the unit value f0_2.a. The fields are final, so
 * every invocation sees the same state objects and callbacks.
 */
package app.aldevia;

import app.profile.model.Profile;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import predicate.util.r_2;

import ui.state.EditionUiState;
import ui.state.ManufacturerUiState;
import ui.state.ModelUiState;

public final class AldeViaContent implements r50.d_2 {
    public final r_2 modifier;
    public final Profile profile;
    public final List items;
    public final ManufacturerUiState manufacturerState;
    public final ModelUiState modelState;
    public final EditionUiState editionState;
    public final Function1 onManufacturerSelected;
    public final Function1 onModelSelected;
    public final Function1 onEditionSelected;
    public final Function1 onManufacturerClick;
    public final Function1 onModelClick;
    public final Function1 onEditionClick;
    public final Function1 onConfirm;
    /**
     * Captured flags; invoke ORs in bit 0 before handing them to t_2.D, so a captured 6 reaches
     * t_2.D as 7, and a captured 7 stays 7.
     */
    private final int changedFlags;

    /**
     * Stores each argument as given with no checks; the items list reference is kept rather than
     * copied, so later changes to that list are seen by every invoke.
     */
    public AldeViaContent(r_2 modifier, Profile profile, List items, ManufacturerUiState manufacturerState, ModelUiState modelState, EditionUiState editionState, Function1 onManufacturerSelected, Function1 onModelSelected, Function1 onEditionSelected, Function1 onManufacturerClick, Function1 onModelClick, Function1 onEditionClick, Function1 onConfirm, int changedFlags) {
        this.modifier = modifier;
        this.profile = profile;
        this.items = items;
        this.manufacturerState = manufacturerState;
        this.modelState = modelState;
        this.editionState = editionState;
        this.onManufacturerSelected = onManufacturerSelected;
        this.onModelSelected = onModelSelected;
        this.onEditionSelected = onEditionSelected;
        this.onManufacturerClick = onManufacturerClick;
        this.onModelClick = onModelClick;
        this.onEditionClick = onEditionClick;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Throws ClassCastException if the first argument is not an n_2.
        n_2 currentComposer = (n_2)composer;
        // The incoming changed value is not used; the flags come from t_2.D on the captured flags with the force bit.
        int updatedChanged = t_2.D(this.changedFlags | 1);
        // Argument order must match d_2.a's parameter list exactly, because several parameters
        // share the Function1 type and a swap would still compile.
        com.bumptech.glide.d_2.a(this.modifier, this.profile, this.items, this.manufacturerState, this.modelState, this.editionState, this.onManufacturerSelected, this.onModelSelected, this.onEditionSelected, this.onManufacturerClick, this.onModelClick, this.onEditionClick, this.onConfirm, currentComposer, updatedChanged);
        return f0_2.a;
    }
}
