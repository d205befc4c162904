/*
 * Callback for an operation's outcome: success with or without a value, or an error code and
 * message.
 */
package com.quatato;

public interface NetworkOperationUICallback<T> {

    void onSuccess(T t);

    void onSuccess();

    void onFailure(int errorCode, String errorMessage);

}
