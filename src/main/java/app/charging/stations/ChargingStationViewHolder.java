/*
 * Holds a charge station list item binding for a RecyclerView. The binding's root becomes the item
 * view, so the row's views are reached through the binding field.
 */
package app.charging.stations;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChargeStationListItemBinding;

public final class ChargingStationViewHolder extends RecyclerView.ViewHolder {
    public final ChargeStationListItemBinding binding;

    public ChargingStationViewHolder(ChargeStationListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
