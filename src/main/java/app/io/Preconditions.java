/*
 * Static argument checks that throw IllegalArgumentException or NullPointerException, with a given
 * or default message, when a condition fails; the class also holds two shared IndexedAction
 * instances built with 2 and 3.
 */
package app.io;

import app.screens2.IndexedAction;

public abstract class Preconditions {
    public static void checkArgument(boolean condition, String errorMessage) {
        if (!condition) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkNotNull(Object obj) {
        checkNotNullWithMessage(obj, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    public static final IndexedAction VALUE_TWO = new IndexedAction(2);
    public static final IndexedAction VALUE_THREE = new IndexedAction(3);
}
