/*
 * Checked exception with no message or cause of its own; it signals failure by its type alone.
 */
package com.bravara.lib.domain.chargingstations;

public final class LoadingFailedException extends Exception {
}
