/*
 * Supplies many unrelated lazily computed values through one Function0 type: the constructor fixes
 * an index, and invoke() switches on it each time it runs. Depending on the index, the result is a
 * fixed message string, a new kotlinx ObjectSerializer for a singleton, a serializer from another
 * factory, a shared object such as Unit or DefaultState.INSTANCE, or an IllegalStateException
 * thrown for a missing theme value. Indices 0 to 28 have their own case; any other value takes the
 * default branch.
 */
package app.message;

import app.chargehistory.LazySerializer;

import app.layout.LayoutFactory;

import app.serialization.SerializableHolderA;
import app.serialization.SerializableHolderB;
import app.serialization.SerializableHolderC;
import app.serialization.SerializableHolderD;

import app.state.DefaultState;

import app.ui.screens.SepaEntryDestinationHolder;

import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaNavRoute;
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaOverviewRoute;
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavRoute;
import com.urbanairship.Airship;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;

import kotlinx.serialization.internal.ObjectSerializer;

import navigation.serializers.RouteSerializer;

import tariff4.SupportNumberProvider;

public final class LazyValueSupplier implements kotlin.jvm.functions.Function0<Object> {
  /**
   * Read on every invoke() and never changed after construction, so one instance always yields the
   * same branch.
   */
  public final int index;

  public LazyValueSupplier(int i) {
    this.index = i;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return "Failed to restore message display content";
      case 1:
        return Airship.g();
      case 2:
        // Each call builds a fresh ObjectSerializer from a serial name, the singleton instance and
        // an empty annotation array.
        return new ObjectSerializer("np.b", LazySerializer.INSTANCE, new Annotation[0]);
      case 3:
        // Indices 3 to 7 never return: invoking them throws IllegalStateException naming the
        // missing value.
        throw new IllegalStateException("No FontTokens specified");
      case 4:
        throw new IllegalStateException("No AppTypography specified");
      case 5:
        throw new IllegalStateException("No AppDimension specified");
      case 6:
        throw new IllegalStateException("No PartnerColorSkin specified");
      case 7:
        throw new IllegalStateException("No GeneralColor specified");
      case 8:
        return new ObjectSerializer("nz.a", SerializableHolderA.INSTANCE, new Annotation[0]);
      case 9:
        return new ObjectSerializer("nz.b", SerializableHolderB.INSTANCE, new Annotation[0]);
      case 10:
        return new ObjectSerializer("nz.c", SerializableHolderC.INSTANCE, new Annotation[0]);
      case 11:
        return new ObjectSerializer("nz.d", SerializableHolderD.INSTANCE, new Annotation[0]);
      case 12:
        // Indices 0, 12, 14, 26 and 27 only return a message string; nothing is logged or thrown
        // here.
        return "Failed to add pending embedded view. Required embedded view ID is null!";
      case 13:
        return LayoutFactory.a();
      case 14:
        return "failed to update constraints";
      case 15:
        DefaultState defaultState = DefaultState.INSTANCE;
        return defaultState;
      case 16:
        return new ObjectSerializer(
            "com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.c",
            AldeViaOverviewRoute.INSTANCE,
            new Annotation[0]);
      case 17:
        return new ObjectSerializer("oo.e", RouteSerializer.INSTANCE, new Annotation[0]);
      case 18:
        return AldeViaNavRoute.serializer();
      case 19:
        return kotlin.Unit.INSTANCE;
      case 20:
        return new ObjectSerializer(
            "com.bravara.lib.mobile_ui.features.tariff.tariffmanagement.TariffManagementContext.Default",
            SupportNumberProvider.INSTANCE,
            new Annotation[0]);
      case 21:
        return new ObjectSerializer("ou.b", SepaEntryDestinationHolder.INSTANCE, new Annotation[0]);
      case 22:
        return OnboardingNavRoute.OnboardingRoot.createSerializer();
      case 23:
        return OnboardingNavRoute.OnboardingWelcomeRoute.createSerializer();
      case 24:
        return OnboardingNavRoute.TermsOfUseRoute.createSerializer();
      case 25:
        return OnboardingNavRoute.TrackingServicesMainRoute.createSerializer();
      case 26:
        return "failed to retrieve message history";
      case 27:
        return "Dismissed already called!";
      case 28:
        {
          // Reading the field makes sure its class is initialized.
          d3.c0_2 local = p2.g_2.a;
          // The value read is discarded and null is returned.
          return null;
        }
      default:
        // Any unmatched index, negative ones included, builds a new p3.e_2 around a new empty
        // LinkedHashMap on every call.
        p3.e_2 stateContent = new p3.e_2(new LinkedHashMap());
        return stateContent;
    }
  }
}
