package geo.geohash;

public enum Direction {
    BOTTOM,
    TOP,
    LEFT,
    RIGHT;

    /**
     * Returns the counterpart: BOTTOM and TOP swap, LEFT and RIGHT swap.
     */
    public Direction opposite() {
        if (this == BOTTOM) {
            return TOP;
        }
        if (this == TOP) {
            return BOTTOM;
        }
        return this == LEFT ? RIGHT : LEFT;
    }
}
