/*
 * Shows activity type items as checkable rows and tracks at most one selected row by index. The
 * selection moves either when a row is clicked or when setSelectedActivityTypeItemById finds a
 * matching id. Both paths refresh just the previous and the new rows, and a click is then
 * forwarded to the listener given at construction. Replacing the list clears the selection.
 */
package com.quatato.android.infrastructure.features.activitytypes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quatato.R;
import com.quatato.android.infrastructure.server.entitys.ActivityTypeItem;
import com.quatato.android.infrastructure.ui.viewholders.ListItemCheckable;

import java.util.List;

public final class ActivityTypeAdapter extends RecyclerView.Adapter<ListItemCheckable> {

  /**
   * Holds -1, the same value as RecyclerView.NO_POSITION, when no row is selected; otherwise it is
   * an index into the current list.
   */
  int selectedPosition = -1; // none selected by default
  private List<ActivityTypeItem> activityTypeItemList;
  private final OnClickListener clickListener;

  public ActivityTypeAdapter(List<ActivityTypeItem> activityTypeItemList, OnClickListener clickListener) {
    this.activityTypeItemList = activityTypeItemList;
    this.clickListener = clickListener;
  }

  @Override
  public int getItemCount() {
    return activityTypeItemList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every row uses one layout, and its resource id doubles as the view type that
    // onCreateViewHolder inflates directly.
    return R.layout.th_view_list_item_checkable;
  }

  public ActivityTypeItem getSelectedActivityType() {
    return selectedPosition == RecyclerView.NO_POSITION ? null : activityTypeItemList.get(selectedPosition);
  }

  public void setSelectedActivityTypeItemById(String id) {
    if (id == null || id.length() == 0) {
      return;
    }

    // The old index is kept so that its row can be repainted unchecked after the field changes.
    int currentPosition = selectedPosition;
    // An id not present in the list leaves this at -1, so the call clears the selection rather
    // than keeping the old one; the first matching item wins.
    int newPosition = -1;
    for (int i = 0; i < activityTypeItemList.size(); i++) {
      ActivityTypeItem item = activityTypeItemList.get(i);

      if (item.getId().equals(id)) {
        newPosition = i;
        break;
      }
    }

    selectedPosition = newPosition;
    notifyItemChanged(selectedPosition);
    notifyItemChanged(currentPosition);
  }

  public void updateList(List<ActivityTypeItem> activityTypeItemList) {
    this.activityTypeItemList = activityTypeItemList;
    // The old index could point past the end of the new list, so the selection is reset along with
    // the data.
    this.selectedPosition = RecyclerView.NO_POSITION;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final ListItemCheckable viewHolder, final int position) {
    ActivityTypeItem item = activityTypeItemList.get(position);
    viewHolder.checkable.setText(item.getName());
    viewHolder.checkable.setChecked(selectedPosition == position);
    // A new listener is created on each bind so it carries the position this row was bound with.
    viewHolder.checkable.setOnClickListener(new ActivityTypeSelectedListener(position, clickListener));
  }

  @Override
  public ListItemCheckable onCreateViewHolder(final ViewGroup parent, int viewType) {
    LayoutInflater inflator = LayoutInflater.from(parent.getContext());
    View itemView = inflator.inflate(viewType, parent, false);
    return new ListItemCheckable(itemView);
  }

  private class ActivityTypeSelectedListener implements OnClickListener {

    private final int position;
    private final OnClickListener decoratee;

    ActivityTypeSelectedListener(int position, OnClickListener decoratee) {
      this.position = position;
      this.decoratee = decoratee;
    }

    @Override
    public void onClick(View view) {
      // Records the old index, sets the new one and repaints both before notifying the outer
      // listener, so that listener already sees the updated getSelectedActivityType.
      int previousPosition = selectedPosition;
      selectedPosition = position;
      notifyItemChanged(selectedPosition);
      notifyItemChanged(previousPosition);
      decoratee.onClick(view);
    }

  }

}
