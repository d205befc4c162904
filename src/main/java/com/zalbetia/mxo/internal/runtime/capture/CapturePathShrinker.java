/*
 * Shortens a long capture path; implementations may fail with I/O or algorithm-lookup errors.
 */
package com.zalbetia.mxo.internal.runtime.capture;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public interface CapturePathShrinker {
    String invoke(String longPath) throws IOException, NoSuchAlgorithmException;
}
