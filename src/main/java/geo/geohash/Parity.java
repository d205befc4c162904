/*
 * Two parities, EVEN and ODD, used as keys for the per-direction tables in Geohash.
 */
package geo.geohash;

public enum Parity {
    EVEN,
    ODD
}
