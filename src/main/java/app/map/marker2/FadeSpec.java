/*
 * Represents a fixed 250 millisecond fade; every FadeSpec equals every other, so hashCode returns
 * the constant Integer.hashCode(250), which is 250.
 */
package app.map.marker2;

public final class FadeSpec implements ContentAnimation {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof FadeSpec;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(250);
    }

    @Override
    public final String toString() {
        return "Fade(animationDurationInMillis=250)";
    }

}
