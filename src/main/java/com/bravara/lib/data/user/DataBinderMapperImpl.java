/*
 * Returns the mapper instances this package relies on and resolves layouts through one static
 * layout-id table. a() returns four mappers: the androidx databinding base adapters, data.commons,
 * domain and domain.user. b() and c() consult layoutIds, throw a RuntimeException if the mapped
 * value is positive and the view has no tag, and otherwise return null.
 */
package com.bravara.lib.data.user;

import A2.d_2;
import A2.s_2;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
    public static final SparseIntArray layoutIds;

    static {
        // Starts empty and is never filled in this class, so every lookup gets the default 0 and
        // the tag checks stay inactive.
        layoutIds = new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List a() {
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.DataBinderMapperImpl());
        arrayList.add(new com.bravara.lib.domain.user.DataBinderMapperImpl());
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
            // An empty views array skips the lookup and the views[0] tag check, leaving 0 for the
            // switch's null default.
            localizedLayoutId = 0;
        }
        switch(localizedLayoutId) {
            default: {
                return null;
            }
        }
    }
}
