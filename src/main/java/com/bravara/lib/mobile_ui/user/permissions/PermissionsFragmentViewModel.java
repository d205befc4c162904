/*
 * An Android ViewModel that only keeps the MiscHelpers passed to its constructor, in a public
 * final field, and has no methods.
 */
package com.bravara.lib.mobile_ui.user.permissions;

import androidx.lifecycle.ViewModel;

import app.camera3.MiscHelpers;

public final class PermissionsFragmentViewModel extends ViewModel {
    public final MiscHelpers permissionChecker;

    public PermissionsFragmentViewModel(MiscHelpers permissionChecker) {
        this.permissionChecker = permissionChecker;
    }
}
