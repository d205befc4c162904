/*
 * Immutable pair of long start and end positions.
 */
package net;

public final class Span {
  public final long start;
  public final long end;

  public Span(int kind, long start, long end) {
    this.start = start;
    this.end = end;
  }
}
