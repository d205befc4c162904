/*
 * Implements Callback with three boolean flags and an entries map; clear() scans the map's
 * metadata eight slots per long, visits the value of each slot whose low byte is below 128, then
 * calls a() on the map.
 */
package app.config3;

import o1.f0_2;
import o1.j0_2;

public final class CallbackRegistry implements Callback {
  public boolean enabled = true;
  public boolean dirty;
  public boolean suspended;
  public final j0_2 entries = new j0_2();

  public final void clear() {
    j0_2 map = this.entries;
    Object[] values = map.c;
    long[] meta = map.a;
    int last = meta.length - 2;
    if (last >= 0) {
      int i = 0;
      while (true) {
        long word = meta[i];
        // Single test to decide if this group has any FULL slots.
        if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
          // Each group has eight slots except the final one: at i == last, ~0 >>> 31 is 1, so
          // count is 7; for earlier groups i - last is negative and count is 8.
          int count = 8 - (~(i - last) >>> 31);
          int k = 0;
          while (k < count) {
            // Process one slot at a time by shifting the metadata word.
            if ((0xff & word) < 128) { // FULL slot
              // Slot k of group i sits at value index i*8 + k; for example, i=2, k=3 gives index
              // 19.
              int slot = (i << 3) + k;
              Object value = values[slot];
              if (value instanceof f0_2) {
                f0_2 multiValueHolder = (f0_2) value;
                Object[] array = multiValueHolder.a;
                int size = multiValueHolder.b;
                for (int index = 0; index < size; index++) {
                  Object element = array[index];
                }
              }
            }
            word >>= 8;
            k++;
          }
          if (count != 8) {
            break;
          }
        }
        if (i == last) {
          break;
        }
        i++;
      }
    }
    map.a();
  }
}
