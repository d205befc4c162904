/*
 * Declares three singleton route objects, each serialized through an ObjectSerializer under its
 * full dotted class name. serializer() returns the value of a PUBLICATION-mode Lazy whose
 * initializer is an OptInRouteFactory created with a different integer per route. By contrast,
 * createSerializer and buildSerializer build a fresh ObjectSerializer on every call. Concurrent
 * first calls to serializer() may both run the factory, but only one result is kept and returned.
 */
package com.bravara.lib.mobile_ui.optin.navigation;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import java.lang.annotation.Annotation;

import app.flow8.OptInRouteFactory;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

public final class OptInNavRoute {
    public static final int $stable = 0;

    @Serializable
    public static final class OptInServicesRoute {
        /**
         * Declared before the lazy delegate, so it is set by the time the serializer is first
         * requested.
         */
        public static final OptInServicesRoute INSTANCE = new OptInServicesRoute();
        /**
         * serializer() returns whatever this factory produces on first use, not a new
         * createSerializer result each time.
         */
        private static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new OptInRouteFactory(6));
        public static final int $stable = 0;

        private OptInServicesRoute() {
        }

        /**
         * Builds a new serializer per call; prefer serializer() for the cached one.
         */
        public static KSerializer createSerializer() {
            return buildSerializer();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public final KSerializer<OptInServicesRoute> serializer() {
            return get$cachedSerializer();
        }

        private static final KSerializer buildSerializer() {
            // The serial name is the dotted full name of OptInServicesRoute, with no annotations.
            return new ObjectSerializer("com.bravara.lib.mobile_ui.optin.navigation.OptInNavRoute.OptInServicesRoute", INSTANCE, new Annotation[0]);
        }
    }

    @Serializable
    public static final class DataServicesRoute {
        public static final DataServicesRoute INSTANCE = new DataServicesRoute();
        /**
         * Uses its own factory argument, distinct from the other two routes.
         */
        private static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new OptInRouteFactory(4));
        public static final int $stable = 0;

        private DataServicesRoute() {
        }

        public static KSerializer createSerializer() {
            return buildSerializer();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public final KSerializer<DataServicesRoute> serializer() {
            return get$cachedSerializer();
        }

        private static final KSerializer buildSerializer() {
            // A hand-written name, so renaming DataServicesRoute needs this string changed too.
            return new ObjectSerializer("com.bravara.lib.mobile_ui.optin.navigation.OptInNavRoute.DataServicesRoute", INSTANCE, new Annotation[0]);
        }
    }

    @Serializable
    public static final class FunctionalServicesRoute {
        public static final FunctionalServicesRoute INSTANCE = new FunctionalServicesRoute();
        /**
         * Cached after the first call, with the same PUBLICATION semantics as the other routes.
         */
        private static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new OptInRouteFactory(5));
        public static final int $stable = 0;

        private FunctionalServicesRoute() {
        }

        public static KSerializer createSerializer() {
            return buildSerializer();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public final KSerializer<FunctionalServicesRoute> serializer() {
            return get$cachedSerializer();
        }

        private static final KSerializer buildSerializer() {
            // An empty annotation array and the dotted full name of FunctionalServicesRoute.
            return new ObjectSerializer("com.bravara.lib.mobile_ui.optin.navigation.OptInNavRoute.FunctionalServicesRoute", INSTANCE, new Annotation[0]);
        }
    }
}
