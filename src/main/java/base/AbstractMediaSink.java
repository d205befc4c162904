/*
 * Memberless base type combining MediaHandle and CoroutineHandle for sink implementations.
 */
package base;

import media.MediaHandle;

import app.coroutines3.CoroutineHandle;

public abstract class AbstractMediaSink implements MediaHandle, CoroutineHandle {
}
