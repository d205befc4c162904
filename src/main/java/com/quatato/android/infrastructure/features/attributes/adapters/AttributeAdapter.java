/*
 * Shows attribute data as checkable rows with single selection by index, using the same click and
 * id-lookup paths as the activity type list. When icons are enabled, each row gets a right-side
 * font icon and color chosen by the attribute's data type. An attribute with a non-empty key API
 * name gets a key glyph appended to its name, drawn in a custom typeface that is loaded through
 * the context. The context is held weakly, so once it is gone keyed attributes show only their
 * plain name.
 */
package com.quatato.android.infrastructure.features.attributes.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quatato.R;
import com.quatato.android.infrastructure.server.entitys.AttributeData;
import com.quatato.android.infrastructure.ui.text.CustomTypeFaceSpan;
import com.quatato.android.infrastructure.ui.viewholders.ListItemCheckable;
import com.quatato.android.infrastructure.ui.views.FontIconPosition;

import java.lang.ref.WeakReference;
import java.util.List;

public final class AttributeAdapter extends RecyclerView.Adapter<ListItemCheckable> {

  int selectedPosition = -1; // none selected by default
  private List<AttributeData> attributeDataList;
  private final OnClickListener clickListener;
  /**
   * Held weakly so the adapter does not keep the context alive; a cleared reference only drops the
   * key glyph and its typeface.
   */
  private final WeakReference<Context> contextRef;
  /**
   * Fixed at construction; when false, onBindViewHolder sets no font icon.
   */
  private final boolean showIcon;

  public AttributeAdapter(Context context, boolean showIcon, List<AttributeData> attributeDataList,
      OnClickListener clickListener) {
    this.attributeDataList = attributeDataList;
    this.contextRef = new WeakReference<>(context);
    this.clickListener = clickListener;
    this.showIcon = showIcon;
  }

  @Override
  public int getItemCount() {
    return attributeDataList.size();
  }

  @Override
  public int getItemViewType(int position) {
    return R.layout.th_view_list_item_checkable;
  }

  public AttributeData getSelectedAttribute() {
    // Returns null for -1; otherwise it indexes the current list, so the stored index must be
    // valid for that list.
    return selectedPosition == RecyclerView.NO_POSITION ? null : attributeDataList.get(selectedPosition);
  }

  public int getSelectedPosition() {
    return this.selectedPosition;
  }

  public void setSelectedAttributeById(String id) {
    if (id == null || id.length() == 0) {
      return;
    }

    int currentPosition = selectedPosition;
    // Stays -1 when no item id matches, which clears any existing selection; the first matching
    // item wins.
    int newPosition = -1;
    for (int i = 0; i < attributeDataList.size(); i++) {
      AttributeData item = attributeDataList.get(i);

      if (item.getId().equals(id)) {
        newPosition = i;
        break;
      }
    }

    selectedPosition = newPosition;
    notifyItemChanged(selectedPosition);
    notifyItemChanged(currentPosition);
  }

  public void updateList(List<AttributeData> attributeDataList) {
    this.attributeDataList = attributeDataList;
    this.selectedPosition = RecyclerView.NO_POSITION;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final ListItemCheckable viewHolder, final int position) {
    AttributeData item = attributeDataList.get(position);
    // Rows whose item or display name is null are skipped entirely, so no text, icon, checked
    // state or click listener is set for them here.
    if (item == null || item.getDisplayName() == null) {
      return;
    }

    if (showIcon) {
      int fontIcon;
      int fontIconColor;

      // Icon and color are chosen by a string match on the data type; BOOLEAN and NUMERIC have
      // their own, and SYMBOLIC shares the default branch with any unrecognized value.
      switch (item.getDataType()) {
        case "BOOLEAN":
          fontIcon = R.string.th_icon_boolean;
          fontIconColor = R.color.th_icon_boolean;
          break;
        case "NUMERIC":
          fontIcon = R.string.th_icon_numeric;
          fontIconColor = R.color.th_icon_numeric;
          break;
        case "SYMBOLIC":
        default:
          fontIcon = R.string.th_icon_symbolic;
          fontIconColor = R.color.th_icon_symbolic;
          break;
      }

      viewHolder.checkable.setFontIcon(FontIconPosition.RIGHT, fontIcon, fontIconColor);
    }

    String attributeDisplayName = item.getDisplayName();

    // A null key API name and an empty one are both treated as absent, and the glyph is only added
    // while the weakly held context is still available.
    if (item.getKeyApiName() != null && !item.getKeyApiName().equals("") && contextRef.get() != null) {
      Context context = contextRef.get();
      String iconKeyResource = context.getString(R.string.th_icon_key);
      // Four spaces separate the name from the glyph text; for example, the name Age puts the
      // glyph at index 7.
      String attributeDisplayNameWithKeyResource = attributeDisplayName + "    " + iconKeyResource;
      // The font file path comes from a string resource, and the typeface is created from assets
      // on each bind of a keyed row.
      String ttfFilePath = context.getApplicationContext().getResources().getString(R.string.th_fontello_ttf_file);
      Typeface font = Typeface.createFromAsset(context.getAssets(), ttfFilePath);
      CustomTypeFaceSpan customTypeFaceSpan = new CustomTypeFaceSpan(font);

      SpannableStringBuilder attributeNameWithKey = new SpannableStringBuilder(attributeDisplayNameWithKeyResource);
      // indexOf locates the first occurrence of the glyph text, and the span runs from there to
      // the end of the string so the glyph is drawn in the custom typeface.
      int spanPosition = attributeDisplayNameWithKeyResource.indexOf(iconKeyResource);

      attributeNameWithKey.setSpan(customTypeFaceSpan, spanPosition,
          attributeDisplayNameWithKeyResource.length(), 0);

      viewHolder.checkable.setText(attributeNameWithKey);
    } else {
      viewHolder.checkable.setText(attributeDisplayName);
    }

    viewHolder.checkable.setChecked(selectedPosition == position);
    // The listener captures the bound position; a click repaints the old and new rows and then
    // calls the outer listener.
    viewHolder.checkable.setOnClickListener(new AttributeSelectedListener(position, clickListener));
  }

  @Override
  public ListItemCheckable onCreateViewHolder(final ViewGroup parent, int viewType) {
    LayoutInflater inflator = LayoutInflater.from(parent.getContext());
    View itemView = inflator.inflate(viewType, parent, false);
    return new ListItemCheckable(itemView);
  }

  private class AttributeSelectedListener implements OnClickListener {

    private final OnClickListener decoratee;
    private final int position;

    AttributeSelectedListener(int position, OnClickListener decoratee) {
      this.decoratee = decoratee;
      this.position = position;
    }

    @Override
    public void onClick(View view) {
      // The old index is saved before it is overwritten so its row can be redrawn unchecked; the
      // outer listener runs last, after the selection is updated.
      int previouslySelectedPosition = selectedPosition;
      selectedPosition = position;
      notifyItemChanged(selectedPosition);
      notifyItemChanged(previouslySelectedPosition);
      decoratee.onClick(view);
    }

  }

}
