/*
 * Checked exception carrying no message or cause; its only constructor takes no arguments.
 */
package com.bravara.lib.domain.stations;

public final class LoadingFailedException extends Exception {
    public LoadingFailedException() {
        super();
    }
}
