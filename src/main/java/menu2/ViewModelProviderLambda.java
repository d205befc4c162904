/*
 * Function0 that reads one of three view-model accessors from the activity on each invoke, chosen
 * by kind.
 */
package menu2;

import com.bravara.lib.mobile_ui.main.MainActivity;

import functions.Function0;

public final class ViewModelProviderLambda implements Function0 {
    public final int kind; // 0 = getDefaultViewModelProviderFactory, 1 = getViewModelStore, otherwise getDefaultViewModelCreationExtras
    public final MainActivity activity;

    public ViewModelProviderLambda(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> activity.getDefaultViewModelProviderFactory();
            case 1 -> activity.getViewModelStore();
            // Any kind other than 0 or 1, such as 2 or -1, returns the creation extras.
            default -> activity.getDefaultViewModelCreationExtras();
        };
    }
}
