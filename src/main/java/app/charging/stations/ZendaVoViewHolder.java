package app.charging.stations;

import androidx.recyclerview.widget.m2_2;

import app.ui.binding.ChargeStationListItemBinding;

/**
 * Holds one station list item's binding, kept for later data binding.
 */
public final class ZendaVoViewHolder extends m2_2 {
    public final ChargeStationListItemBinding binding;

    public ZendaVoViewHolder(ChargeStationListItemBinding binding) {
        super(binding.e);
        this.binding = binding;
    }
}
