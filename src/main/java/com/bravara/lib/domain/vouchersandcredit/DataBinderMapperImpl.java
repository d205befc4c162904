/*
 * Supplies the data-binding lookup for this module: the layoutIds table starts empty, so both
 * binding methods end up returning null, and a() lists the base-adapters mapper as the one other
 * mapper.
 */
package com.bravara.lib.domain.vouchersandcredit;

import A2.d_2;
import A2.s_2;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
  public static final SparseIntArray layoutIds;

  static {
    // SparseIntArray.get yields 0 for a missing key, so while this table is empty every lookup
    // below skips the tag check.
    SparseIntArray tmpIntArray=new SparseIntArray(0);
    layoutIds=tmpIntArray;
  }

  @Override
  public final List<d_2> a() {
    ArrayList<d_2> result = new ArrayList<d_2>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final s_2 b(int layoutId, View view) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final s_2 c(View[] views, int layoutId) {
    // Returning here keeps views[0] from being read on an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
