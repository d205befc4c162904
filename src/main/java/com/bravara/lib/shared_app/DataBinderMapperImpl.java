/*
 * A data binding mapper for a module that binds no layouts itself. Its work is to list three other
 * mappers for the framework to consult. While the lookup table is empty, both getDataBinder
 * overloads return null without throwing, and the tag and BR-id lookups return 0 and null.
 */
package com.bravara.lib.shared_app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty, and SparseIntArray.get returns 0 for a missing key, so the mappedLayout > 0 checks
     * below stay false while it has no entries.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added (the car_ui and common_ui modules' mappers
        // exist nowhere).
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.appconfig.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A tag check happens only for a layout id mapped to a positive value; otherwise the
        // method falls straight through to null.
        int mappedLayout = layoutIdLookup.get(layoutId);
        if (mappedLayout > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array skips the lookup, so views[0] is never read out of bounds; the result is
        // null either way.
        if (views.length != 0) {
            int mappedLayout = layoutIdLookup.get(layoutId);
            if (mappedLayout > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    /**
     * This module maps no layouts and no binding variables of its own.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
