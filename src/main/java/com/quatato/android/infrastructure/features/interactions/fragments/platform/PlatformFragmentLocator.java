/*
 * Sets up fragment lookup for the framework android.app Activity and Fragment types. It gives its
 * chain-based parent two lists of links: links that find fragments held by an Activity, and one
 * link that finds fragments nested inside another Fragment.
 */
package com.quatato.android.infrastructure.features.interactions.fragments.platform;

import android.app.Activity;
import android.app.Fragment;

import com.quatato.android.infrastructure.features.interactions.fragments.ChainFragmentLocator;

import java.util.List;

import zp.CollectionUtilsKt;

public final class PlatformFragmentLocator extends ChainFragmentLocator<Activity, Fragment> {

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final PlatformFragmentLocator INSTANCE = new PlatformFragmentLocator();

    private PlatformFragmentLocator() {
    }

    @Override
    protected List<FragmentLocatorLink<Activity, Fragment>> getActivityFragmentLocators() {
        // The list keeps the order written here, so the API 23 fragment controller link comes
        // before the FragmentManager link.
        return CollectionUtilsKt.listOf(new FragmentLocatorLink[]{
                ActivityFragmentLocatorForApi23FragmentController.INSTANCE,
                ActivityFragmentLocatorForFragmentManager.INSTANCE
        });
    }

    @Override
    protected List<FragmentLocatorLink<Fragment, Fragment>> getNestedFragmentLocators() {
        return CollectionUtilsKt.listOfSingle(
                NestedFragmentLocatorForFragmentManager.INSTANCE
        );
    }
}
