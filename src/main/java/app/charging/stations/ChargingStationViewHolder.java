package app.charging.stations;

import androidx.recyclerview.widget.m2_2;

import app.ui.binding.ChargeStationListItemBinding;

/**
 * Holds one station list item's binding, kept for later data binding.
 */
public final class ChargingStationViewHolder extends m2_2 {
    public final ChargeStationListItemBinding binding;

    public ChargingStationViewHolder(ChargeStationListItemBinding binding) {
        super(binding.e);
        this.binding = binding;
    }
}
