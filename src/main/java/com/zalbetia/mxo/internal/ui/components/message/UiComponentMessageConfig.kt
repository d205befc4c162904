/*
 * Carries a message dialog's title, message and button labels, set through builder lambdas and
 * passed in a Bundle as a Parcelable. The builder methods reduce Title, Message and ButtonConfig
 * blocks to plain strings. writeToParcel and createFromParcel must keep one field order (title,
 * message, positive, then negative), or fields would be read into the wrong slots.
 */
package com.zalbetia.mxo.internal.ui.components.message

import android.os.Parcel
import android.os.Parcelable
import com.zalbetia.mxo.internal.ui.Message
import com.zalbetia.mxo.internal.ui.Title

/**
 * An optional title, message, negative button, and positive button configuration for a [UiComponentMessage] view.
 *
 */
internal data class UiComponentMessageConfig(
    var titleText: String? = null,
    var messageText: String? = null,
    var positiveButtonConfig: ButtonConfig? = null,
    var negativeButtonConfig: ButtonConfig? = null
) : Parcelable {

    // Parcelable by hand: the build runs no parcelize compiler plugin.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleText)
        dest.writeString(messageText)
        dest.writeParcelable(positiveButtonConfig, flags)
        dest.writeParcelable(negativeButtonConfig, flags)
    }

    /**
     * Naming the companion CREATOR is what the Parcelable contract looks up; nested configs are
     * read with ButtonConfig's class loader.
     */
    companion object CREATOR : Parcelable.Creator<UiComponentMessageConfig> {
        override fun createFromParcel(source: Parcel) = UiComponentMessageConfig(
            source.readString(),
            source.readString(),
            source.readParcelable(ButtonConfig::class.java.classLoader),
            source.readParcelable(ButtonConfig::class.java.classLoader),
        )

        override fun newArray(size: Int) = arrayOfNulls<UiComponentMessageConfig>(size)
    }

    fun titleText(block: () -> Title?) {
        // A block returning null clears the title, replacing any earlier value.
        titleText = block.invoke()?.value
    }

    fun messageText(block: () -> Message?) {
        messageText = block.invoke()?.value
    }

    /**
     * Each call builds a fresh ButtonConfig, so earlier settings for that button are dropped.
     */
    fun negativeButton(block: ButtonConfig.() -> Unit) {
        negativeButtonConfig = ButtonConfig().apply(block)
    }

    fun positiveButton(block: ButtonConfig.() -> Unit) {
        positiveButtonConfig = ButtonConfig().apply(block)
    }

    data class ButtonConfig(var text: String? = null) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(text)

        companion object CREATOR : Parcelable.Creator<ButtonConfig> {
            override fun createFromParcel(source: Parcel) = ButtonConfig(source.readString())

            override fun newArray(size: Int) = arrayOfNulls<ButtonConfig>(size)
        }

        /**
         * Unlike the outer setters, the block must return a non-null Message.
         */
        fun text(block: () -> Message) {
            text = block.invoke().value
        }
    }
}
