/*
 * A zero-argument callback for AddProfileFragment, where kind picks the action. Kind 0 pushes a
 * TariffFragment through the access management activity's navigator. Every other kind sends a back
 * press to the fragment's activity. ContentLambda builds kind 0 as the create-profile action and
 * kind 1 as the back action.
 */
package accessmanagement.ui;

import androidx.fragment.app.Fragment;

import app.fragment.FragmentNavigator;
import app.fragment.TransitionType;

import app.accessmanagement.AccessManagementUtils;

import kotlin.Pair;
import kotlin.Unit;

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity;

import tariff3.TariffFragment;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0<Unit> {
    public final int kind;
    public final AddProfileFragment owner;

    public ActionLambda(AddProfileFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            default: {
                // getActivity() is null while the fragment is detached; the back press is then
                // skipped and Unit is still returned.
                FragmentActivity activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final AddProfileFragment fa = owner;
                // Navigation happens only when both the AccessManagementActivity and its
                // FragmentNavigator are found; if either is null, the click does nothing.
                AccessManagementActivity activity = AccessManagementUtils.findAccessManagementActivity(fa);
                if (activity != null) {
                    FragmentNavigator nav = activity.getFragmentNavigator();
                    if (nav != null) {
                        Fragment tariffFragment = new TariffFragment();
                        // The tariff fragment gets arg_is_from_drawer false and
                        // arg_is_in_order_flow_context true, the tariff chosen before the
                        // access management opened ("id" of its extras), if any, and a join code
                        // link's code, which this new order checks first.
                        Pair[] args = new Pair[] {
                                new Pair("arg_is_from_drawer", Boolean.FALSE),
                                new Pair("arg_is_in_order_flow_context", Boolean.TRUE),
                                new Pair("id", activity.getIntent().getStringExtra("id")),
                                new Pair("extra_join_code", activity.getIntent().getStringExtra("extra_join_code"))
                        };
                        // getStringExtra returns null for an absent extra, so the bundle then
                        // carries null under "id" or "extra_join_code".
                        tariffFragment.setArguments(BundleKt.bundleOf(args));
                        nav.navigateTo(tariffFragment, TransitionType.SLIDE_HORIZONTAL);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
