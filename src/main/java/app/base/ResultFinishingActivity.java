package app.base;

import app.ui5.BaseActivity2;

/**
 * This class represents an activity that finishes with a result.
 *
 */
public abstract class ResultFinishingActivity extends BaseActivity2 {

    /**
     * Finishes the activity with the specified result code.
     *
     */
    public static void finishWithResult(ResultFinishingActivity activity, int resultCode) {
        // setResult must come before finish, or the result is not delivered.
        activity.setResult(resultCode);
        activity.finish();
    }
}
