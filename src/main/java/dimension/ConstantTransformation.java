/*
 * Transformation that ignores its continuation and always yields Size2.ZERO; equality and hashing
 * both go through that size, so any two instances compare equal.
 */
package dimension;

import app.core.SuspendContinuation;

public final class ConstantTransformation implements Transformation {
    private final Size2         size2 = Size2.ZERO;

    @Override
    public final Object transform(SuspendContinuation suspendContinuation) {
        return this.size2;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ConstantTransformation) && this.size2.equals(((ConstantTransformation) obj).size2));
    }

    @Override
    public final int hashCode() {
        return this.size2.hashCode();
    }
}
