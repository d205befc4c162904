/*
 * Hosts one of several admin screens in a single activity, choosing the fragment from the
 * CONTAINER_TYPE intent extra and falling back to the admin config screen. onCreate inflates the
 * layout, calls setFragment, then applies a slide-in transition and sets up the action bar. After
 * the first commit, setFragment writes SET_FRAGMENT back onto the activity's own intent. The home
 * button dispatches PopOverAction.Open to the shared state store before going back, and onPause
 * applies the slide-out transition.
 */
package com.quatato.adminscreens;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.quatato.ActivityTransparencyRules;
import com.quatato.OneInternalProvider;
import com.quatato.R;
import com.quatato.android.infrastructure.features.adminconfig.AdminConfigFragment;
import com.quatato.android.infrastructure.features.adminconfig.sdkconfig.SdkConfigFragment;
import com.quatato.android.infrastructure.features.captures.preferences.ui.CapturePreferencesFragment;
import com.quatato.android.infrastructure.features.popover.PopOverAction;

public class AdminContainerActivity extends AppCompatActivity {
    /**
     * Only setFragment reads and writes this extra; when it is absent it reads as false, so a
     * fresh launch adds a fragment.
     */
    public static final String SET_FRAGMENT = "SET_FRAGMENT";
    public static final int UNAUTHORIZED_CODE = 17;
    public static final String INTERACTION_ID_BUNDLE_KEY = "INTERACTION_ID";
    public static final String INTERACTION_PATH_BUNDLE_KEY = "INTERACTION_PATH";
    /**
     * The value of this extra selects the fragment; any string not matched in setFragment gets
     * AdminConfigFragment.
     */
    public static final String CONTAINER_TYPE = "CONTAINER_TYPE";
    public static final String CONTAINER_TYPE_TRACK = "CONTAINER_TYPE_TRACK";
    public static final String TRACKING_POINT_ID_BUNDLE_KEY = "TRACKING_POINT_ID";
    public static final String CONTAINER_TYPE_CAPTURE = "CONTAINER_TYPE_CAPTURE";
    public static final String CONTAINER_TYPE_CAPTURE_PREFERENCES = "CONTAINER_TYPE_CAPTURE_PREFERENCES";
    public static final String CAPTURE_POINT_ELEMENT_TYPE = "CAPTURE_POINT_ELEMENT_TYPE";
    public static final String CONTAINER_TYPE_SDK_CONFIG = "SDK_CONFIG";
    public static final String CONTAINER_TYPE_ADMIN_CONFIG = "ADMIN_CONFIG";
    public static final String TRACKING_POINT_TYPE = "TRACKING_POINT_TYPE";

    static {
        // Mark this activity as transparent for the SDK's activity handling
        ActivityTransparencyRules.registerTransparent(AdminContainerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before setFragment, because the layout provides R.id.fragment_container,
        // which the transaction targets.
        setContentView(R.layout.th_activity_admin_container);

        setFragment();

        // The incoming screen slides in from the right while the outgoing side uses the empty
        // animation.
        overridePendingTransition(R.anim.th_slide_from_right, R.anim.th_animation_activity_empty);
        ActionBar actionBar = getSupportActionBar();
        // The action bar is set up only when one exists, since getSupportActionBar can return
        // null.
        if (actionBar != null) {
            actionBar.v(false);
            actionBar.u(true);
            actionBar.w(true);
        }
    }

    private void setFragment() {
        // The intent flag keeps the fragment from being added again when the activity is recreated
        if (!getIntent().getBooleanExtra(SET_FRAGMENT, false)) {
            FragmentTransaction trans = getSupportFragmentManager().q();
            String containerType = getIntent().getStringExtra(CONTAINER_TYPE);
            // A switch on a null String throws NullPointerException, so null is mapped first; for
            // example, a null or "foo" value yields AdminConfigFragment, while "SDK_CONFIG" yields
            // SdkConfigFragment.
            if (containerType == null) {
                containerType = CONTAINER_TYPE_ADMIN_CONFIG;
            }
            switch (containerType) {
                case CONTAINER_TYPE_TRACK:
                    trans.q(R.id.fragment_container, new AddEditTrackingPointFragment());
                    break;
                case CONTAINER_TYPE_CAPTURE:
                    trans.q(R.id.fragment_container, new AddEditCapturePointFragment());
                    break;
                case CONTAINER_TYPE_CAPTURE_PREFERENCES:
                    trans.q(R.id.fragment_container, new CapturePreferencesFragment());
                    break;
                case CONTAINER_TYPE_SDK_CONFIG:
                    trans.q(R.id.fragment_container, new SdkConfigFragment());
                    break;
                case CONTAINER_TYPE_ADMIN_CONFIG:
                default:
                    trans.q(R.id.fragment_container, new AdminConfigFragment());
                    break;
            }
            trans.i();
            // The flag is set only after the commit call, so it is recorded once the fragment has
            // been queued.
            getIntent().putExtra(SET_FRAGMENT, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here, returning true; every other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            OneInternalProvider.getStateStore().dispatch(PopOverAction.Open.INSTANCE);
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs on every pause, not only when the activity finishes, reversing the entry
        // animation by sliding out to the right.
        overridePendingTransition(R.anim.th_animation_activity_empty, R.anim.th_slide_to_right);
    }
}
