/*
 * Returns the mapper instances this package relies on and answers layout lookups through one
 * shared static table. a() returns five mappers: the androidx databinding base adapters,
 * data.commons, domain, domain.commons and domain.settings. b() and c() both look the layout id up
 * in layoutIds, throw a RuntimeException when the result is positive and the relevant view carries
 * no tag, and return null in every other case.
 */
package com.bravara.lib.data.settings;

import A2.d_2;
import A2.s_2;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
    public static final SparseIntArray layoutIds;

    static {
        // Empty at creation and filled nowhere in this class, so get() returns SparseIntArray's
        // default 0 and the tag checks are bypassed.
        layoutIds = new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List a() {
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.commons.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.settings.DataBinderMapperImpl());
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
            // Without this branch views[0] would be read on an empty array, so the id falls back
            // to 0 and null is returned.
            localizedLayoutId = 0;
        }
        switch(localizedLayoutId) {
            default: {
                return null;
            }
        }
    }
}
