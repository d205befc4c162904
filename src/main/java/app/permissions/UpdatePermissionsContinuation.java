/*
 * Resumption frame for the view model's updatePermissions suspend call. On resume it stores the
 * result and re-enters updatePermissions with itself as the continuation.
 */
package app.permissions;

import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel;

import coroutines.ContinuationBase;

public final class UpdatePermissionsContinuation extends ContinuationBase {
    public boolean flag;
    public Object result;
    public int label;
    public final PermissionsMainScreenViewModel viewModel;

    public UpdatePermissionsContinuation(PermissionsMainScreenViewModel model, ContinuationBase completion) {
        super(completion);
        viewModel = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label is set; its other bits stay as they were.
        label |= 0x80000000;
        // null and false are passed as the other arguments, so the re-entered call has only this
        // frame's fields to go on.
        return PermissionsMainScreenViewModel.updatePermissions(viewModel, null, false, this);
    }
}
