/*
 * Lazy supplier for one of three view-model inputs of the activity, chosen by action: 0 gives the
 * default provider factory, 1 the view-model store, and any other value the default creation
 * extras.
 */
package app.belvarix;

import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoActivity;

public final class ActivityViewModelAccessor implements r50.a_2 {

    public final int action;
    public final ActivateZendaVoActivity activity;

    public ActivityViewModelAccessor(ActivateZendaVoActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Any action other than 0 or 1, including negative values, falls through to the creation
        // extras.
        switch (action) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }}

}
