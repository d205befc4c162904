/*
 * Maps numeric error types to localized title and message strings. Two static maps are filled
 * once, when the class loads. Type 22 is checked before the maps and gets format strings that take
 * the type number as an argument. Types in neither map get generic text. Several types share the
 * same text; for example, 3 and 21 both give the session-expired title and message.
 */
package com.quatato.utils;

import android.content.Context;

import com.quatato.R;
import com.quatato.interfaces.MessagesManager;

import java.util.HashMap;
import java.util.Map;

public class MessagesManagerImpl implements MessagesManager {
    /**
     * Keys are error type codes. Both maps hold the same 14 keys, so a type has either both a
     * specific title and message or neither.
     */
    private static final Map<Integer, Integer> errorTitleMap   = new HashMap<Integer, Integer>();
    private static final Map<Integer, Integer> errorMessageMap = new HashMap<Integer, Integer>();

    static {
        errorTitleMap.put(17, R.string.th_something_went_wrong);
        errorTitleMap.put(4, R.string.th_authentication_error);
        errorTitleMap.put(3, R.string.th_session_expired);
        errorTitleMap.put(6, R.string.th_authorization_error);
        errorTitleMap.put(21, R.string.th_session_expired);
        errorTitleMap.put(18, R.string.th_something_went_wrong);
        errorTitleMap.put(8, R.string.th_conflict);
        errorTitleMap.put(9, R.string.th_one_is_unavailable);
        errorTitleMap.put(16, R.string.th_one_is_unavailable);
        errorTitleMap.put(19, R.string.th_connection_error);
        errorTitleMap.put(2, R.string.th_connection_error);
        errorTitleMap.put(5, R.string.th_unable_to_submit_request);
        errorTitleMap.put(20, R.string.th_error);
        errorTitleMap.put(7,
                          R.string.th_no_interactions_detected_title);
        errorMessageMap.put(17, R.string.th_unknown_request);
        errorMessageMap.put(4,
                            R.string.th_incorrect_username_or_password_message);
        errorMessageMap.put(3, R.string.th_your_session_has_expired);
        errorMessageMap.put(6, R.string.th_you_do_not_have_permission);
        errorMessageMap.put(21,
                            R.string.th_your_session_has_expired);
        errorMessageMap.put(18, R.string.th_your_request_has_timed_out);
        errorMessageMap.put(8,
                            R.string.th_please_check_your_parameters_send);
        errorMessageMap.put(9,
                            R.string.th_one_is_currently_experiencing_difficulties);
        errorMessageMap.put(16, R.string.th_one_is_currently_being_serviced);
        errorMessageMap.put(19, R.string.th_please_check_your_internet_connection);
        errorMessageMap.put(2,
                            R.string.th_please_check_your_internet_connection);
        errorMessageMap.put(5,
                            R.string.th_server_cannot_accept_this_request);
        errorMessageMap.put(20, R.string.th_empty_workspace_id);
        errorMessageMap.put(7,
                            R.string.th_no_interactions_detected_message);
    }

    @Override
    public String getMessage(Context context, int errorType) {
        String errorMessage;

        // Type 22 is never looked up in the map; 22 itself is passed as the format argument.
        if (errorType == 22) {
            errorMessage = context.getString(R.string.th_get_fragment_failure_message, errorType);
        }
        else {
            // For example, type 11 is not a key, so it gets the generic "an error has occurred"
            // message.
            if (errorMessageMap.containsKey(errorType)) {
                errorMessage = context.getString(errorMessageMap.get(errorType));
            }
            else {
                errorMessage = context.getString(R.string.th_an_error_has_occurred);
            }
        }

        return errorMessage;
    }

    @Override
    public String getTitle(Context context, int errorType) {
        String errorTitle;

        // Same special case as getMessage, so title and message for type 22 always come from the
        // same string pair.
        if (errorType == 22) {
            errorTitle = context.getString(R.string.th_get_fragment_failure_title, errorType);
        }
        else {
            if (errorTitleMap.containsKey(errorType)) {
                errorTitle = context.getString(errorTitleMap.get(errorType));
            }
            else {
                // Unknown types share this title with types 17 and 18.
                errorTitle = context.getString(R.string.th_something_went_wrong);
            }
        }

        return errorTitle;
    }
}
