/*
 * Holds, as plain strings, the fully qualified class names and the field and method names of the
 * platform android.app fragment API and the androidx fragment library. The names come in pairs, so
 * the same lookup can be made against either library.
 */
package com.zalbetia.mxo.internal.constants;

public final class RuntimeFragmentConstantDeclarationsKt {
    /**
     * Class names are package-qualified, the form that Class.forName accepts.
     */
    public static final String RUNTIME_INTERACTION_FRAGMENTS_CLASSNAME_ANDROIDX_FRAGMENT_APP_FRAGMENT = "androidx.fragment.app.Fragment";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_CLASSNAME_ANDROIDX_FRAGMENT_APP_FRAGMENTMANAGER = "androidx.fragment.app.FragmentManager";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_CLASSNAME_ANDROIDX_FRAGMENT_APP_FRAGMENTMANAGERIMPL = "androidx.fragment.app.f0";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_CLASSNAME_ANDROID_APP_FRAGMENT = "android.app.Fragment";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_CLASSNAME_ANDROID_APP_FRAGMENTCONTROLLER = "android.app.FragmentController";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_CLASSNAME_ANDROID_APP_FRAGMENTMANAGER = "android.app.FragmentManager";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_CLASSNAME_ANDROID_APP_FRAGMENTMANAGERIMPL = "android.app.FragmentManagerImpl";
    /**
     * Both libraries use the same field name mChildFragmentManager, and getActiveFragments and
     * getChildFragmentManager also appear twice below. Each constant can still be changed on its
     * own.
     */
    public static final String RUNTIME_INTERACTION_FRAGMENTS_FIELD_ANDROIDX_FRAGMENT_APP_FRAGMENT_CHILDFRAGMENTMANAGER = "mChildFragmentManager";
    /**
     * Named as a field of android.app.Activity that holds its fragments.
     */
    public static final String RUNTIME_INTERACTION_FRAGMENTS_FIELD_ANDROID_APP_ACTIVITY_FRAGMENTS = "mFragments";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_FIELD_ANDROID_APP_FRAGMENTMANAGERIMPL_ACTIVE = "mActive";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_FIELD_ANDROID_APP_FRAGMENT_CHILDFRAGMENTMANAGER = "mChildFragmentManager";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_METHOD_ANDROIDX_FRAGMENT_APP_FRAGMENTACTIVITY_GETSUPPORTFRAGMENTMANAGER = "getSupportFragmentManager";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_METHOD_ANDROIDX_FRAGMENT_APP_FRAGMENTMANAGERIMPL_GETACTIVEFRAGMENTS = "getActiveFragments";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_METHOD_ANDROIDX_FRAGMENT_APP_FRAGMENTMANAGER_GETACTIVEFRAGMENTS = "getActiveFragments";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_METHOD_ANDROIDX_FRAGMENT_APP_FRAGMENT_GETCHILDFRAGMENTMANAGER = "getChildFragmentManager";
    public static final String RUNTIME_INTERACTION_FRAGMENTS_METHOD_ANDROID_APP_FRAGMENT_GETCHILDFRAGMENTMANAGER = "getChildFragmentManager";
}
