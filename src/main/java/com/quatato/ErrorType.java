/*
 * Integer error codes shared across the library. The values jump from 9 to 16, so compare against
 * the named constants rather than numeric ranges.
 */
package com.quatato;

/**
 * Constants indicating various errors that can happen in the library
 */
public interface ErrorType {

    int GENERAL = 1;
    int NO_INTERNET_CONNECTION = 2;
    int UNAUTHORIZED_EXPIRED = 3;
    int UNAUTHORIZED = 4;
    int CONNECTIVITY_ERROR = 5;
    int FORBIDDEN_403 = 6;
    int NO_INTERACTIONS_DETECTED = 7;
    int CONFLICT_409 = 8;
    int INTERNAL_SERVER_ERROR_500 = 9;
    int INTERNAL_MAINTENANCE_503 = 16;
    int BAD_REQUEST_400 = 17;
    int TIMED_OUT_408 = 18;
    int CONNECTION_TIMEOUT = 19;
    int EMPTY_WORKSPACE_ID = 20;
    int METHOD_NOT_ALLOWED_405 = 21;
    int GET_FRAGMENT_FAILURE = 22;

}
