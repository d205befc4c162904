package com.zalbetia.mxo.internal.legacy.utils;

import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class CollectionViewUtils {

    private static final int NO_POSITION = -1;

    private CollectionViewUtils() {

    }

    public static boolean isAbsListView(@Nullable View view) {

        return view instanceof AbsListView;
    }

    public static boolean isRecycler(@Nullable View view) {

        return view instanceof RecyclerView;
    }

    /**
     * Returns the adapter position of child within a RecyclerView or AbsListView parent. Returns
     * -1 for null arguments or any other parent type, which matches the platform's own "no
     * position" value of -1.
     */
    public static int getChildAdapterPosition(@Nullable View parent, @Nullable View child) {

        if (parent == null || child == null) {
            return NO_POSITION;
        }

        if (isRecycler(parent)) {

            return ((RecyclerView)parent).getChildAdapterPosition(child);
        } else if (isAbsListView(parent)) {

            return ((AbsListView)parent).getPositionForView(child);
        } else {

            return NO_POSITION;
        }
    }
}
