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
        Direction direction = BOTTOM;
        if (this == direction) {
            return TOP;
        }
        if (this == TOP) {
            return direction;
        }
        Direction direction2 = LEFT;
        return this == direction2 ? RIGHT : direction2;
    }
}
