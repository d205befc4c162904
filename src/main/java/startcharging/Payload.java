/*
 * Serializable singleton whose serializer is built lazily on first request. PUBLICATION mode may
 * run the initializer concurrently, but every caller sees the first published value.
 */
package startcharging;

import runtime.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import savedstate.ScheduleState;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class Payload {
  public static final Payload INSTANCE = new Payload();
  public static final Object $childSerializers = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ScheduleState(28));

  public final KSerializer<Payload> serializer() {
    return (KSerializer<Payload>)((Lazy)$childSerializers).getValue();
  }
}
