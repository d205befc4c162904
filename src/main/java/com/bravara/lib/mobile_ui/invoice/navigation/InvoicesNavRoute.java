/*
 * Declares four singleton navigation destinations as serializable objects. Each one's
 * kotlinx.serialization serializer is an ObjectSerializer that is built lazily on the first
 * serializer() call and reused after that. The Lazy uses PUBLICATION mode, so concurrent first
 * calls may each build a serializer, but every caller receives the single stored value. Each
 * ObjectSerializer's serial name is a hand-written string, so renaming or moving a class without
 * editing that string leaves the two out of step.
 */
package com.bravara.lib.mobile_ui.invoice.navigation;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import java.lang.annotation.Annotation;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

public final class InvoicesNavRoute {
    public static final int $stable = 0;

    @Serializable
    public static final class InvoiceModuleRoute {
        /**
         * INSTANCE is declared before the lazy delegate, and the serializer is built only on first
         * use, so buildSerializer never sees a null INSTANCE.
         */
        public static final InvoiceModuleRoute INSTANCE = new InvoiceModuleRoute();
        /**
         * The method reference runs createSerializer at most once per winning thread; later calls
         * read the cached value.
         */
        private static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0<KSerializer>) InvoiceModuleRoute::createSerializer);
        public static final int $stable = 0;

        /**
         * Private, so INSTANCE is the only object, and ObjectSerializer always decodes back to it.
         */
        private InvoiceModuleRoute() {
        }

        /**
         * Builds a new serializer on every call; serializer() is the cached path.
         */
        public static KSerializer createSerializer() {
            return buildSerializer();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public final KSerializer<InvoiceModuleRoute> serializer() {
            return get$cachedSerializer();
        }

        private static final KSerializer buildSerializer() {
            // The serial name uses a dot where the binary class name has a $ before the nested
            // class. The empty array gives the descriptor no class annotations.
            return new ObjectSerializer("com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute.InvoiceModuleRoute", INSTANCE, new Annotation[0]);
        }
    }

    @Serializable
    public static final class InvoicesRoute {
        public static final InvoicesRoute INSTANCE = new InvoicesRoute();
        private static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0<KSerializer>) InvoicesRoute::createSerializer);
        public static final int $stable = 0;

        private InvoicesRoute() {
        }

        public static KSerializer createSerializer() {
            return buildSerializer();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public final KSerializer<InvoicesRoute> serializer() {
            return get$cachedSerializer();
        }

        private static final KSerializer buildSerializer() {
            // Edit this string together with any rename of InvoicesRoute.
            return new ObjectSerializer("com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute.InvoicesRoute", INSTANCE, new Annotation[0]);
        }
    }

    @Serializable
    public static final class TransactionsRoute {
        public static final TransactionsRoute INSTANCE = new TransactionsRoute();
        private static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0<KSerializer>) TransactionsRoute::createSerializer);
        public static final int $stable = 0;

        private TransactionsRoute() {
        }

        public static KSerializer createSerializer() {
            return buildSerializer();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public final KSerializer<TransactionsRoute> serializer() {
            return get$cachedSerializer();
        }

        private static final KSerializer buildSerializer() {
            // The serial name must match the class's dotted full name, as in the other routes
            // here.
            return new ObjectSerializer("com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute.TransactionsRoute", INSTANCE, new Annotation[0]);
        }
    }

    @Serializable
    public static final class InvoiceOverviewRoute {
        public static final InvoiceOverviewRoute INSTANCE = new InvoiceOverviewRoute();
        private static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0<KSerializer>) InvoiceOverviewRoute::createSerializer);
        public static final int $stable = 0;

        private InvoiceOverviewRoute() {
        }

        public static KSerializer createSerializer() {
            return buildSerializer();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }

        public final KSerializer<InvoiceOverviewRoute> serializer() {
            return get$cachedSerializer();
        }

        private static final KSerializer buildSerializer() {
            // The string names InvoiceOverviewRoute; the empty array attaches no annotations.
            return new ObjectSerializer("com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute.InvoiceOverviewRoute", INSTANCE, new Annotation[0]);
        }
    }
}
