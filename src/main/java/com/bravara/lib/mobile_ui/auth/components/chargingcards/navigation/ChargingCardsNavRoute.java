/*
 * Groups two navigation routes that take no arguments, each a singleton object made serializable
 * with kotlinx.serialization. Each route builds its ObjectSerializer lazily on first use and
 * caches it, so every serializer() call after that returns the same instance. The serializer
 * writes no fields, only the route's serial name, and decodes back to the single INSTANCE.
 */
package com.bravara.lib.mobile_ui.auth.components.chargingcards.navigation;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

public final class ChargingCardsNavRoute {
    public static final int $stable = 0;

    @Serializable
    public static final class ZalriRelRoute {
        public static final int $stable = 0;
        public static final ZalriRelRoute INSTANCE;
        /**
         * PUBLICATION mode takes no lock, and since nothing runs until getValue, the static block
         * has already set INSTANCE by the time createSerializer reads it.
         */
        private static final Lazy cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0<KSerializer>) ZalriRelRoute::createSerializer);

        /**
         * Private, so INSTANCE is the only object and decoding yields that same one.
         */
        private ZalriRelRoute() {
        }

        private static final KSerializer _init_$_anonymous_() {
            // The serial name is a fixed string, not read from the class, so moving or renaming
            // the class leaves it unchanged.
            return new ObjectSerializer("com.bravara.lib.mobile_ui.auth.components.chargingcards.navigation.ChargingCardsNavRoute.ZalriRelRoute", INSTANCE, new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer<ZalriRelRoute> getCachedSerializer() {
            return (KSerializer) cachedSerializer$delegate.getValue();
        }

        /**
         * An instance method, so callers reach it through INSTANCE.serializer().
         */
        public final KSerializer<ZalriRelRoute> serializer() {
            return getCachedSerializer();
        }

        static {
            // Runs after the field initializers above; the order causes no harm only because the
            // lazy value does not read INSTANCE until first use.
            INSTANCE = new ZalriRelRoute();
        }
    }

    @Serializable
    public static final class ZendaVoVoucherRoute {
        public static final int $stable = 0;
        public static final ZendaVoVoucherRoute INSTANCE;
        /**
         * Same cached pattern as ZalriRelRoute: concurrent first access may build extra
         * serializers, but one value is kept.
         */
        private static final Lazy cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0<KSerializer>) ZendaVoVoucherRoute::createSerializer);

        private ZendaVoVoucherRoute() {
        }

        private static final KSerializer _init_$_anonymous_() {
            // Same fixed-string serial name rule as the other route, with this class's path.
            return new ObjectSerializer("com.bravara.lib.mobile_ui.auth.components.chargingcards.navigation.ChargingCardsNavRoute.ZendaVoVoucherRoute", INSTANCE, new Annotation[0]);
        }

        public static KSerializer createSerializer() {
            return _init_$_anonymous_();
        }

        private final KSerializer<ZendaVoVoucherRoute> getCachedSerializer() {
            return (KSerializer) cachedSerializer$delegate.getValue();
        }

        public final KSerializer<ZendaVoVoucherRoute> serializer() {
            return getCachedSerializer();
        }

        static {
            // Set after the lazy field exists but before any serializer is requested.
            INSTANCE = new ZendaVoVoucherRoute();
        }
    }
}
