/*
 * Action that calls the loader state's refresh function with false; all three kind branches make
 * the same call, so the kind has no effect on what happens, and the unit value is returned.
 */
package app.ixvavel.ui;

import c50.f0_2;

public final class ModalCloseAction implements r50.a_2 {
    public final int kind;
    public final ContentLoaderState state;

    public ModalCloseAction(ContentLoaderState contentLoaderState, int i) {
        this.kind = i;
        this.state = contentLoaderState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Passing false to refresh is the whole effect; no other field of the state is
                // touched.
                this.state.refresh.invoke(Boolean.FALSE);
                break;
            case 1:
                this.state.refresh.invoke(Boolean.FALSE);
                break;
            default:
                this.state.refresh.invoke(Boolean.FALSE);
                break;
        }
        return f0_2.a;
    }
}
