/*
 * Models every outcome of a brand interaction exchange as one sealed, serializable hierarchy, so a
 * caller can branch over the result with an exhaustive when. The success cases share an
 * interaction and a TID through SuccessData. Only SuccessInteractionData also carries sets of
 * capture attribute, capture activity and optimization points, each empty by default. Every
 * non-success case also implements SystemCode, supplying a component, level, message, number and
 * i18n key through getters, so the value that reports the outcome can also be logged as a coded
 * message. Cases that depend on input keep it as a constructor property, and the rest are
 * singleton objects.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.runtime.capture.activity.CaptureActivityPoint
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureAttributePoint
import com.zalbetia.mxo.internal.runtime.optimization.OptimizationPoint
import com.zalbetia.mxo.internal.serialization.ThrowableSerializer
import com.zalbetia.mxo.internal.systemcodes.SystemCodeOptOut
import kotlinx.serialization.Serializable

/**
 * Data from a successful or failed brand interaction flow.
 */
@Serializable
internal sealed class BrandInteractionData : Value {
    //region Success
    @Serializable
    internal sealed class SuccessData : BrandInteractionData() {
        /**
         * Declared here so code holding any success case can read the interaction and its TID
         * without checking which of the four subclasses it has.
         */
        abstract val interaction: Interaction
        abstract val tid: TID
    }

    /**
     * Data returned from a successful brand interaction flow.
     */
    @Serializable
    internal data class SuccessInteractionData(
        override val interaction: Interaction,
        override val tid: TID,
        val captureAttributePoints: Set<CaptureAttributePoint> = emptySet(),
        val captureActivityPoints: Set<CaptureActivityPoint> = emptySet(),
        val optimizationPoints: Set<OptimizationPoint> = emptySet(),
    ) : SuccessData()

    /**
     * Data returned from a successful brand delayed interaction data flow.
     */
    @Serializable
    internal data class SuccessDelayedInteractionData(
        override val interaction: Interaction,
        override val tid: TID,
    ) : SuccessData()

    /**
     * Data returned from a successful standard interaction data flow.
     */
    @Serializable
    internal data class SuccessPropertiesData(
        override val interaction: Interaction,
        override val tid: TID,
    ) : SuccessData()

    /**
     * Data returned from a successful delayed properties interaction data flow.
     */
    @Serializable
    internal data class SuccessDelayedPropertiesData(
        override val interaction: Interaction,
        override val tid: TID,
    ) : SuccessData()
    //endregion

    //region Failure
    /**
     * @property throwable details of any failure
     */
    @Serializable
    internal data class FailureData(
        @Serializable(with = ThrowableSerializer::class)
        val throwable: Throwable? = null,
    ) : BrandInteractionData(), SystemCode {
        /**
         * These SystemCode members are computed getters with no backing field, so serialization
         * writes only throwable, and each access rebuilds the message.
         */
        override val component: Components get() = Components.INTERACTION
        override val level: Level get() = Level.ERROR
        /**
         * String concatenation turns a null throwable, or a throwable with a null message, into
         * the text null, so FailureData() gives "There was an error exchanging interaction data:
         * null".
         */
        override val message: String
            get() = "There was an error exchanging interaction data: " + throwable?.message
        /**
         * Numbers in this hierarchy run from 24300 to 24307, one per case, while OptOutData takes
         * its number from SystemCodeOptOut.
         */
        override val number: Int get() = 24300
        /**
         * Each key is a string literal of the outer class name, a dot and the case name, so
         * renaming a case leaves its key unchanged.
         */
        override val i18nKey: String get() = "BrandInteractionData.FailureData"
    }

    /**
     * The interaction does not exist within the server.
     */
    @Serializable
    internal data class UnknownInteractionData(
        val interaction: Interaction,
    ) : BrandInteractionData(), SystemCode {
        override val component: Components get() = Components.INTERACTION
        override val level: Level get() = Level.ERROR
        /**
         * Reads interaction.uri on every access, so for a uri u the text ends in ": u.".
         */
        override val message: String
            get() = "MXO responded that it does not know interaction: " + interaction.uri + "."
        override val number: Int get() = 24303
        override val i18nKey: String get() = "BrandInteractionData.UnknownInteractionData"
    }

    /**
     * The server does not know the touchpoint of the interaction.
     */
    @Serializable
    internal data class UnknownTouchpointData(
        val interaction: Interaction,
    ) : BrandInteractionData(), SystemCode {
        /**
         * Same shape as UnknownInteractionData, differing only in its number and in wording that
         * names the touchpoint rather than the interaction.
         */
        override val component: Components get() = Components.INTERACTION
        override val level: Level get() = Level.ERROR
        override val message: String
            get() = "MXO responded that it does not know the touchpoint for interaction: " + interaction.uri + "."
        override val number: Int get() = 24304
        override val i18nKey: String get() = "BrandInteractionData.UnknownTouchpointData"
    }

    /**
     * The server has responded without data.
     */
    @Serializable
    internal object MissingData : BrandInteractionData(), SystemCode {
        /**
         * A singleton, since this outcome carries no details, so every occurrence is the same
         * instance and compares equal.
         */
        override val component: Components get() = Components.INTERACTION
        override val level: Level get() = Level.ERROR
        override val message: String
            get() = "MXO responded to an interaction exchange with no data. Contact Support."
        override val number: Int get() = 24302
        override val i18nKey: String get() = "BrandInteractionData.MissingData"

        /**
         * Replaces the default Object form, which prints the nested binary class name and a
         * hexadecimal hash, with the simple name and a decimal hash.
         */
        override fun toString(): String = "MissingData@" + hashCode()
    }

    /**
     * Failure of communication between client and server.
     */
    @Serializable
    internal object CommunicationFailure : BrandInteractionData(), SystemCode {
        override val component: Components get() = Components.INTERACTION
        override val level: Level get() = Level.ERROR
        override val message: String
            get() = "There was an error exchanging interaction data with MXO. Contact Support."
        override val number: Int get() = 24301
        override val i18nKey: String get() = "BrandInteractionData.CommunicationFailure"

        /**
         * Same short name-and-hash form as MissingData.
         */
        override fun toString(): String = "CommunicationFailure@" + hashCode()
    }

    /**
     * Delay sending the data request due to being offline or in invalid configuration.
     */
    @Serializable
    internal object DelayData : BrandInteractionData(), SystemCode {
        override val component: Components get() = Components.INTERACTION
        /**
         * WARN rather than ERROR. This case, DisabledData, NotInInteractionMapData and OptOutData
         * are the four cases that log as warnings.
         */
        override val level: Level get() = Level.WARN
        override val message: String
            get() = "MXO SDK delayed sending data due to being offline or in invalid configuration."
        override val number: Int get() = 24305
        override val i18nKey: String get() = "BrandInteractionData.DelayData"

        override fun toString(): String = "DelayData@" + hashCode()
    }
    //endregion

    /**
     * Automatic interaction tracking is disabled.
     */
    @Serializable
    internal object DisabledData : BrandInteractionData(), SystemCode {
        /**
         * Has no toString override, so it prints in the default Object form, unlike the other
         * objects here.
         */
        override val component: Components get() = Components.INTERACTION
        override val level: Level get() = Level.WARN
        override val message: String get() = "Automatic Interaction Tracking is disabled."
        override val number: Int get() = 24307
        override val i18nKey: String get() = "BrandInteractionData.DisabledData"
    }

    /**
     * The interaction is not in the interaction map.
     */
    @Serializable
    internal object NotInInteractionMapData : BrandInteractionData(), SystemCode {
        override val component: Components get() = Components.INTERACTION
        override val level: Level get() = Level.WARN
        override val message: String get() = "Interaction is not in interaction map."
        override val number: Int get() = 24306
        override val i18nKey: String get() = "BrandInteractionData.NotInInteractionMapData"
    }

    /**
     * The user has opted out.
     */
    @Serializable
    internal object OptOutData : BrandInteractionData(), SystemCode {
        override val component: Components get() = Components.INTERACTION
        override val level: Level get() = Level.WARN
        /**
         * Message, number and key are all read from SystemCodeOptOut.OPTED_OUT on each access, so
         * this case reports the same text and number as that shared opt-out code.
         */
        override val message: String get() = SystemCodeOptOut.OPTED_OUT.message
        override val number: Int get() = SystemCodeOptOut.OPTED_OUT.number
        /**
         * orEmpty turns a null key from that code into an empty string, because i18nKey here must
         * be a non-null String.
         */
        override val i18nKey: String get() = SystemCodeOptOut.OPTED_OUT.i18nKey.orEmpty()

        override fun toString(): String = "OptOutData@" + hashCode()
    }
}
