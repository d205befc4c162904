/*
 * Returns the mapper instances this package relies on and answers view lookups through one static
 * layout-id table. a() builds a list of six mappers: the androidx databinding base adapters plus
 * data, data.commons, domain, domain.chargingstation and domain.commons. b() and c() both read
 * layoutIds, demand a tagged view when the mapped value is positive, and then return null.
 */
package com.bravara.lib.data.chargingstation;

import A2.d_2;
import A2.s_2;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
    public static final SparseIntArray layoutIds;

    static {
        // Created with zero capacity and filled nowhere in this class, so get() falls back to
        // SparseIntArray's default of 0 for every id and the tag checks are skipped.
        layoutIds = new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List a() {
        // The initial capacity of 6 matches the six adds below, so the list never has to grow.
        ArrayList arrayList = new ArrayList(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.data.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.chargingstation.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.commons.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final s_2 b(int layoutId, View view) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final s_2 c(View[] views, int layoutId) {
        int localizedLayoutId;
        if(views.length != 0) {
            localizedLayoutId = layoutIds.get(layoutId);
            if(localizedLayoutId > 0) {
                if(views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        else {
            // An empty array has no views[0] to inspect, so the id is set to 0 and the switch
            // falls to its null default.
            localizedLayoutId = 0;
        }
        switch(localizedLayoutId) {
            default: {
                return null;
            }
        }
    }
}
