package app.injection;

import c50.f0_2;

import app.dispatch5.StringBuilderUtils;

import h50.d_2;

import kotlinx.coroutines.flow.FlowCollector;

import x60.c_2;

/**
 * Stateless collector shared through INSTANCE; each emission only writes one log line with the new
 * car id.
 */
public final class ResetPlugTypesCollector implements FlowCollector {
   public static final ResetPlugTypesCollector INSTANCE = new ResetPlugTypesCollector();

   @Override
   public final Object emit(Object value, d_2 continuation) {
      // The emitted value is cast to String, so emitting any other type throws ClassCastException
      // here.
      c_2.a.f(StringBuilderUtils.concat(">>> ResetPlugTypesWhenCarIsRemovedUseCase executed. CarId changed to ", (String)value));
      return f0_2.a;
   }
}
