package com.quatato.mobile.interactions;

/**
 * Interface used with One SDK methods that interact with the One server.
 * <p>
 * A Quatato Interaction is represented by an instance of this interface. The enqueue method
 * is called to get the server response asynchronously.
 */
public interface OneCall {
    /**
     * Schedules the request to be executed at some point in the future.
     * The call will be finished with the response value, an API error or an SDK error.
     *
     * @param callback the callback to be returned when the response has been received.
     */
    void enqueue(OneCallback callback);
}
