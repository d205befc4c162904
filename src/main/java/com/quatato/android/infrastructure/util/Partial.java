/*
 * Declares Partial, an empty final generic class with no members.
 */
package com.quatato.android.infrastructure.util;

public final class Partial<T> {
}
