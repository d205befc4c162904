/*
 * Wraps a Java Class, which is checked for null in the constructor. a() returns that class, and
 * equality and hashing follow it. toString appends a note that Kotlin reflection is not available.
 */
package kotlin.jvm.internal;

public final class y_2 implements g_2 {
    public final Class a;

    public y_2(Class jClass) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.a = jClass;
    }

    @Override
    public Class a() {
        return this.a;
    }

    public boolean equals(Object other) {
        return (other instanceof y_2) && Intrinsics.areEqual(this.a, ((y_2) other).a);
    }

    public int hashCode() {
        return this.a.hashCode();
    }

    public String toString() {
        return this.a.toString() + " (Kotlin reflection is not available)";
    }
}
