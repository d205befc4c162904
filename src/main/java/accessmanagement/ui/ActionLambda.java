package accessmanagement.ui;

import androidx.fragment.app.Fragment;

import app.fragment.FragmentNavigator;
import app.fragment.TransitionType;

import app.accessmanagement.AccessManagementUtils;

import c50.f0_2;
import c50.l_2;

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity;

import tariff3.TariffFragment;

import yb.ViewUtils;

public final class ActionLambda implements r50.a_2 {
    public final int kind;
    public final AddProfileFragment owner;

    public ActionLambda(AddProfileFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Any kind other than 0 goes back; nothing happens when the fragment has no activity.
            default: {
                b.l_2 activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return f0_2.a;
            }
            case 0: {
                final AddProfileFragment fa = owner;
                // Navigation runs only when both the activity and its navigator exist; otherwise
                // the click does nothing.
                AccessManagementActivity activity = AccessManagementUtils.findAccessManagementActivity(fa);
                if (activity != null) {
                    FragmentNavigator nav = activity.fragmentNavigator;
                    if (nav != null) {
                        Fragment tariffFragment = new TariffFragment();
                        // The tariff fragment gets arg_is_from_drawer false and
                        // arg_is_in_order_flow_context true.
                        l_2[] args = new l_2[] {
                                new l_2("arg_is_from_drawer", Boolean.FALSE),
                                new l_2("arg_is_in_order_flow_context", Boolean.TRUE)
                        };
                        tariffFragment.setArguments(ViewUtils.bundleOf(args));
                        nav.navigateTo(tariffFragment, TransitionType.SLIDE_HORIZONTAL);
                    }
                }
                return f0_2.a;
            }
        }
    }
}
