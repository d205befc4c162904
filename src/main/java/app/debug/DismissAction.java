/*
 * Zero-argument callback that dismisses its DebugDialogFragment. Both switch branches do the same
 * thing, so every id dismisses, and invoke returns f0_2.a.
 */
package app.debug;

import c50.f0_2;

public final class DismissAction implements r50.a_2 {
    public final int $id;
    public final DebugDialogFragment sheet;

    public DismissAction(DebugDialogFragment sheet, int id) {
        this.$id = id;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        switch ($id) {
            case 0:
                this.sheet.dismiss();
                break;
            default:
                this.sheet.dismiss();
                break;
        }
        return f0_2.a;
    }
}
