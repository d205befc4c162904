/*
 * Converts or consumes one argument according to a kind fixed at construction. Most kinds turn a
 * wrapper's packed Long into a two-float value, or pack one back into a Long, as floats (bit
 * patterns) or as rounded ints. Others read database rows, call helpers, or only cast their
 * argument.
 */
package app.support2

import app.chargingstation.ChargingStationComposables
import editing.ItemHolder
import provider.ProviderHolder

/** Single-argument callbacks and vector converters, chosen by [kind]. */
public class ValueConverter(@JvmField public val kind: Int) : (Any?) -> Any? {

  /**
   * The owner argument is ignored; kind 19 always throws after its cast.
   */
  public constructor(owner: r8.v_2) : this(19)

  /**
   * A mismatched argument type throws ClassCastException; kinds outside 0 to 28 fall to the last
   * branch.
   */
  override fun invoke(value: Any?): Any? {
    return when (kind) {
      0 -> r1.k_2((value as Int).toFloat())
      1 -> (value as r1.k_2).a.toInt()
      2 -> r1.k_2((value as q5.f_2).a)
      3 -> q5.f_2((value as r1.k_2).a)
      4 -> {
        // Two floats packed into one long: high 32 bits, then low 32 bits.
        val packed = (value as q5.g_2).a
        // Bits are reinterpreted, not converted: 0x3F800000_40000000 yields 1.0 and 2.0.
        r1.l_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
      }
      5 -> {
        val vector = value as r1.l_2
        // The mask stops a negative second float's sign bits from overwriting the high half; kinds
        // 7 and 9 pack the same way.
        val packed = (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL)
        q5.g_2(packed)
      }
      6 -> {
        val packed = (value as y3.d_2).a
        r1.l_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
      }
      7 -> {
        val vector = value as r1.l_2
        val packed = (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL)
        y3.d_2(packed)
      }
      8 -> {
        val packed = (value as y3.a_2).a
        r1.l_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
      }
      9 -> {
        val vector = value as r1.l_2
        val packed = (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL)
        y3.a_2(packed)
      }
      10 -> {
        // Two ints packed into one long.
        val packed = (value as q5.j).a
        // toInt keeps only the low 32 bits, so signs survive: packed -1 yields -1.0 and -1.0.
        r1.l_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
      }
      11 -> {
        val vector = value as r1.l_2
        // Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2.
        val packed = (Math.round(vector.a).toLong() shl 32) or (Math.round(vector.b).toLong() and 0xffffffffL)
        q5.j(packed)
      }
      12 -> {
        val packed = (value as q5.l_2).a
        r1.l_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
      }
      13 -> {
        // Negative components are clamped to zero.
        val vector = value as r1.l_2
        val roundedFirst = Math.round(vector.a)
        val first = if (roundedFirst < 0) 0 else roundedFirst
        val roundedSecond = Math.round(vector.b)
        // Example: (-1.6, 3.6) rounds to -2 and 4, clamps to 0 and 4, and packs to 4.
        val second = if (roundedSecond >= 0) roundedSecond else 0
        q5.l_2((second.toLong() and 0xffffffffL) or (first.toLong() shl 32))
      }
      14 -> {
        val bounds = value as y3.b_2
        r1.n_2(bounds.a, bounds.b, bounds.c, bounds.d)
      }
      15 -> {
        val vector = value as r1.n_2
        y3.b_2(vector.a, vector.b, vector.c, vector.d)
      }
      16 -> (value as r1.k_2).a
      17 -> {
        value as List<*>?
        Unit
      }
      18 -> {
        value as i5.j?
        Unit
      }
      19 -> {
        value as r8.b_2
        throw c50.k_2()
      }
      20 -> {
        val statement = value as b9.c_2
        statement.Y()
      }
      21 -> {
        val statement = value as b9.c_2
        val ids = e50.i_2()
        // Column 0 of each row is collected until Y() returns false; Long.toInt truncates large
        // ids.
        while (statement.Y()) {
          ids.add(statement.getLong(0).toInt())
        }
        fz.c_2.t(ids)
      }
      22 -> {
        val scope = value as b2.i_2
        b2.i_2.p(scope, null, ChargingStationComposables.leadingItem, 3)
        b2.i_2.p(scope, null, ChargingStationComposables.trailingItem, 3)
        Unit
      }
      23 -> {
        value as ItemHolder
        Unit
      }
      24 -> {
        val receiver = value as a5.b0_2
        a5.z_2.a(receiver)
        Unit
      }
      25 -> {
        value as a5.b0_2
        Unit
      }
      26 -> {
        value as a5.b0_2
        Unit
      }
      27 -> {
        value as f.a_2
        Unit
      }
      28 -> {
        value as ProviderHolder
        // Kind 28 returns 0, not the holder's value.
        0
      }
      else -> (value as ProviderHolder).value
    }
  }
}
