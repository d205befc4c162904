/*
 * Collects the class, field and method names used to reach fragment managers and fragments, one
 * group for the platform android.app framework and one for AndroidX. They are plain strings, so
 * each must match the name exactly as it exists at run time or the lookup finds nothing.
 */
package com.quatato.android.infrastructure.features.interactions.fragments;

public final class ReflectionConstantsKt {

    /**
     * Platform class through which the activity's fragments are reached.
     */
    public static final String CLASSNAME_ANDROID_APP_FRAGMENTCONTROLLER = "android.app.FragmentController";

    /* Android Fragment Manager */
    public static final String CLASSNAME_ANDROID_APP_FRAGMENTMANAGER = "android.app.FragmentManager";
    public static final String CLASSNAME_ANDROID_APP_FRAGMENTMANAGERIMPL = "android.app.FragmentManagerImpl";
    /**
     * Field on the platform manager implementation holding its active fragments.
     */
    public static final String FIELD_ANDROID_APP_FRAGMENTMANAGERIMPL_ACTIVE = "mActive";

    /**
     * Field on Activity holding its fragment controller.
     */
    public static final String FIELD_ANDROID_APP_ACTIVITY_FRAGMENTS = "mFragments";

    /* Android Fragment */
    public static final String CLASSNAME_ANDROID_APP_FRAGMENT = "android.app.Fragment";
    /**
     * For child managers both a field name and a getter name are kept, here and in the AndroidX
     * group.
     */
    public static final String FIELD_ANDROID_APP_FRAGMENT_CHILDFRAGMENTMANAGER = "mChildFragmentManager";
    public static final String METHOD_ANDROID_APP_FRAGMENT_GETCHILDFRAGMENTMANAGER = "getChildFragmentManager";

    /* AndroidX Fragment Manager */
    public static final String CLASSNAME_ANDROIDX_FRAGMENT_APP_FRAGMENTMANAGER = "androidx.fragment.app.FragmentManager";
    /**
     * Unlike the neighbouring entries, this names the implementation class by its short name "f0".
     */
    public static final String CLASSNAME_ANDROIDX_FRAGMENT_APP_FRAGMENTMANAGERIMPL = "androidx.fragment.app.f0";
    /**
     * Same method name as on the manager type below, so either class can be queried with it.
     */
    public static final String METHOD_ANDROIDX_FRAGMENT_APP_FRAGMENTMANAGERIMPL_GETACTIVEFRAGMENTS = "getActiveFragments";

    /* AndroidX Fragment */
    public static final String CLASSNAME_ANDROIDX_FRAGMENT_APP_FRAGMENT = "androidx.fragment.app.Fragment";
    public static final String METHOD_ANDROIDX_FRAGMENT_APP_FRAGMENT_GETCHILDFRAGMENTMANAGER = "getChildFragmentManager";
    public static final String FIELD_ANDROIDX_FRAGMENT_APP_FRAGMENT_CHILDFRAGMENTMANAGER = "mChildFragmentManager";

    /**
     * Getter on the AndroidX activity returning its fragment manager.
     */
    public static final String METHOD_ANDROIDX_FRAGMENT_APP_FRAGMENTACTIVITY_GETSUPPORTFRAGMENTMANAGER = "getSupportFragmentManager";

    public static final String METHOD_ANDROIDX_FRAGMENT_APP_FRAGMENTMANAGER_GETACTIVEFRAGMENTS = "getActiveFragments";

}
