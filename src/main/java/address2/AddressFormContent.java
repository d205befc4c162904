/*
 * Keeps every argument of AppUtils.AddressForm, one field per parameter, and when invoked with a
 * composer calls AddressForm again with those stored values. The form can then be drawn again from
 * this snapshot of its inputs without the caller passing them a second time. Only the composer
 * changes between calls. The second invoke argument is unboxed and then ignored. The flags passed
 * on are built from the stored changed value, not from that argument.
 */
package address2;

import app.address.ui.CityUiState;
import app.address.ui.CountryUiState;
import app.address.ui.HouseNumberUiState;
import app.address.ui.PostCodeUiState;
import app.address.ui.StreetUiState;
import app.chargingstation.ui.AppUtils;
import app.ui.stepbutton.StepButtonConfig;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

import predicate.util.r_2;

public final class AddressFormContent implements r50.d_2 {
    public final r_2 modifier;
    public final boolean enabled;
    public final CountryUiState countryState;
    public final PostCodeUiState postCodeState;
    public final CityUiState cityState;
    public final StreetUiState streetState;
    public final HouseNumberUiState houseNumberState;
    public final StepButtonConfig onNextEnabled;
    public final Function1 onCountryChange;
    public final Function1 onCityChange;
    public final r50.d_2 buttonLabel;
    public final Function1 onPostCodeChange;
    public final Function1 onHouseNumberChange;
    public final r50.a_2 onStreetClick;
    public final r50.a_2 onNextClick;
    /**
     * Flags captured when the snapshot was made; invoke never changes this field.
     */
    public final int changed;

    public AddressFormContent(r_2 modifier, boolean enabled, CountryUiState countryState, PostCodeUiState postCodeState, CityUiState cityState, StreetUiState streetState, HouseNumberUiState houseNumberState, StepButtonConfig onNextEnabled, Function1 onCountryChange, Function1 onCityChange, r50.d_2 buttonLabel, Function1 onPostCodeChange, Function1 onHouseNumberChange, r50.a_2 onStreetClick, r50.a_2 onNextClick, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.countryState = countryState;
        this.postCodeState = postCodeState;
        this.cityState = cityState;
        this.streetState = streetState;
        this.houseNumberState = houseNumberState;
        this.onNextEnabled = onNextEnabled;
        this.onCountryChange = onCountryChange;
        this.onCityChange = onCityChange;
        this.buttonLabel = buttonLabel;
        this.onPostCodeChange = onPostCodeChange;
        this.onHouseNumberChange = onHouseNumberChange;
        this.onStreetClick = onStreetClick;
        this.onNextClick = onNextClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        n_2 composerArg = (n_2) composer;
        ((Integer) force).intValue();
        // Forces the lowest bit on before t_2.D: a stored 6 becomes 7, and a value whose low bit
        // is already set, such as 5, stays 5.
        int updatedChanged = t_2.D(this.changed | 1);
        // Arguments are passed in the same order as the constructor took them, so adding a
        // parameter to AddressForm means adding a field here in the same position.
        AppUtils.AddressForm(this.modifier, this.enabled, this.countryState, this.postCodeState, this.cityState, this.streetState, this.houseNumberState, this.onNextEnabled, this.onCountryChange, this.onCityChange, this.buttonLabel, this.onPostCodeChange, this.onHouseNumberChange, this.onStreetClick, this.onNextClick, composerArg, updatedChanged);
        return f0_2.a;
    }
}
