/*
 * Holds the state of a ProfileViewModel.fetchProfile call that has suspended: the resumed value
 * goes into result, the sign bit is set on label, and fetchProfile is called again with a null
 * argument and this continuation.
 */
package profile;

import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel;

import app.connection.ConnectionState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileFetchContinuation extends ContinuationImpl {
    public final ProfileViewModel viewModel;
    public int label;
    public Object result;
    /**
     * Typed slot kept across the suspension; nothing in this class assigns it.
     */
    public ConnectionState source;

    public ProfileFetchContinuation(ProfileViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ProfileViewModel.fetchProfile(this.viewModel, null, this);
    }
}
