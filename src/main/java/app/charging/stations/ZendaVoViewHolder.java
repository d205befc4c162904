/*
 * Keeps a charge station list item binding with its RecyclerView holder, whose item view is the
 * binding's root, so rows reach their views through binding.
 */
package app.charging.stations;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChargeStationListItemBinding;

public final class ZendaVoViewHolder extends RecyclerView.ViewHolder {
    public final ChargeStationListItemBinding binding;

    public ZendaVoViewHolder(ChargeStationListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
