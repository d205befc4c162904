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
        Direction bottom = BOTTOM;
        if (this == bottom) {
            return TOP;
        }
        if (this == TOP) {
            return bottom;
        }
        Direction left = LEFT;
        return this == left ? RIGHT : left;
    }
}
